package app.layout.constraint

import com.squareup.contour.errors.CircularReferenceDetected

import constraint.ConstraintScope

open class CachedConstraint {

    /**
     * Int.MIN_VALUE means "not resolved yet", so a constraint that returns it is recomputed on
     * every call.
     */
    var cachedValue = Int.MIN_VALUE
    var container: ConstraintScope? = null
    var resolving = false

    var constraint: (ConstraintScope.() -> Int)? = null

    /**
     * Whether a [constraint] has been set.
     */
    fun isSet(): Boolean = constraint != null

    /**
     * Cached [constraint] value.
     *
     * The first time the value is accessed the [constraint] is resolved and the result cached for
     * subsequent requests.
     */
    fun resolve(): Int {
        if (cachedValue == Int.MIN_VALUE) {
            val container =
                container ?: throw IllegalStateException("Constraint called before LayoutContainer attached")
            val constraint = constraint ?: throw IllegalStateException("Constraint not set")
            try {
                // A constraint that is already being resolved depends on itself.
                if (resolving) {
                    throw CircularReferenceDetected()
                }
                // Set before evaluating, so a resolve() re-entered through the constraint throws
                // instead of recursing.
                resolving = true
                cachedValue = container.constraint()
            } finally {
                // Cleared even when the constraint throws, so a later resolve() can retry.
                resolving = false
            }
        }
        return cachedValue
    }
}
