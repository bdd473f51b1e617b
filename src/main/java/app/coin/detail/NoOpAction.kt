/*
 * Shared () -> Unit that does nothing, for callbacks needing no action.
 */
package app.coin.detail

object NoOpAction :
    (
) -> Unit {
    override fun invoke() { /* NO-OP */ }
}
