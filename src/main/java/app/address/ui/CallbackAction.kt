/*
 * Wraps a lambda in a function object that runs it when invoked.
 */
package app.address.ui

class CallbackAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
