/*
 * Calls the wrapped lambda if present; a null lambda makes invoke do nothing.
 */
package app.pelsarex

class NullableUnitAction(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
