package app.layout.constraint

import ig.c_2

internal class PointConstraint(
    var point: Int = 1,
    constraint: (c_2.() -> Int)? = null
) : CachedConstraint() {
    /**
     * Stores the optional lambda; passing null leaves isSet() false.
     */
    init {
        this.constraint = constraint
    }
}
