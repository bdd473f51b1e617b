/*
 * Wraps a dismiss callback as a function object that just calls it.
 */
package app.solvatro.screens

class OnDismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
