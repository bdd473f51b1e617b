/*
 * Wraps a no-argument lambda as a function object that forwards each call.
 */
package app.mnemonic

class CallbackAction(val onInvoke: () -> Unit) : () -> Unit {

    override fun invoke() {
        onInvoke()
    }
}
