/*
 * Gives a horizontal offset that is the parent's centre x, used to centre content.
 */
package com.veldelia.l.appbase.views

import constraint.ConstraintScope
import constraint.Offset

internal object CenterHorizontalConstraint : (ConstraintScope) -> Offset {
    override fun invoke(scope: ConstraintScope): Offset {
        return Offset(scope.parent.centerX())
    }
}
