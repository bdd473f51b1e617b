/*
 * Starts unzipping the chosen backup; success logs import completion, and the error callback does
 * nothing.
 */
package app.pelsarex

class ImportWalletAction(
    private val viewModel: PelsaRexViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.unzipFile(
            onComplete = ImportWalletCompletedAction(viewModel),
            onError = NoOpUnitAction,
        )
    }
}
