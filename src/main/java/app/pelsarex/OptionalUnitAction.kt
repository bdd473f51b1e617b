/*
 * Same null-tolerant wrapper as NullableUnitAction: with no lambda, invoking does nothing.
 */
package app.pelsarex

class OptionalUnitAction(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
