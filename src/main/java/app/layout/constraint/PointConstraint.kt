/*
 * Attaches a point value, default 1, to a cached constraint whose lambda the constructor stores in
 * the inherited field.
 */
package app.layout.constraint

import constraint.ConstraintScope

internal class PointConstraint(
    var point: Int = 1,
    constraint: (ConstraintScope.() -> Int)? = null
) : CachedConstraint() {
    init {
        this.constraint = constraint
    }
}
