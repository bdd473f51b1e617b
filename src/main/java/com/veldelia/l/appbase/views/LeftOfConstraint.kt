/*
 * Gives a horizontal offset equal to the parent's left edge, aligning content there.
 */
package com.veldelia.l.appbase.views

import constraint.ConstraintScope
import constraint.Offset

internal object LeftOfConstraint : (ConstraintScope) -> Offset {
    override fun invoke(scope: ConstraintScope): Offset {
        return Offset(scope.parent.left())
    }
}
