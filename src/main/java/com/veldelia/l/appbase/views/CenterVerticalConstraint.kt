/*
 * Gives a dimension equal to the parent's centre y, used for vertical centring in layouts.
 */
package com.veldelia.l.appbase.views

import constraint.ConstraintScope
import constraint.Dimension

internal object CenterVerticalConstraint : (ConstraintScope) -> Dimension {
    override fun invoke(scope: ConstraintScope): Dimension {
        return Dimension(scope.parent.centerY())
    }
}
