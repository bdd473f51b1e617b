package anchor

import constraint.ConstraintScope
import constraint.Dimension
import constraint.Offset

/** Turns a constraint giving an [Offset] into the Int lambda an axis solver takes. */
class ConstraintAnchorProvider(private val fn: (ConstraintScope) -> Offset) : (ConstraintScope) -> Int {
    override fun invoke(scope: ConstraintScope) = fn(scope).value
}

/** Turns a constraint giving a [Dimension] into the Int lambda an axis solver takes. */
class ConstraintSizeProvider(private val fn: (ConstraintScope) -> Dimension) : (ConstraintScope) -> Int {
    override fun invoke(scope: ConstraintScope) = fn(scope).value
}
