/*
 * Wraps a callback in a function object that forwards each call to it.
 */
package app.mnemonic

class CallbackRunner(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
