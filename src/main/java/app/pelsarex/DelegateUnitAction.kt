/*
 * Wraps a no-argument lambda in a class that calls it on invoke.
 */
package app.pelsarex

class DelegateUnitAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
