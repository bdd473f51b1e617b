/*
 * Forwards invoke to the wrapped lambda, like DelegateUnitAction.
 */
package app.pelsarex

class ForwardUnitAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
