/*
 * Passes each string to the optional callback; with a null callback the value is dropped.
 */
package app.pelsarex

class StringCallbackInvoker(
    private val onValueChanged: ((String) -> Unit)?,
) : (String) -> Unit {
    override fun invoke(value: String) {
        onValueChanged?.invoke(value)
    }
}
