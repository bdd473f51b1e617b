/*
 * Wraps a no-argument callback as a function object; invoking it runs onClick.
 */
package app.lottie

class ClickFunction(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
