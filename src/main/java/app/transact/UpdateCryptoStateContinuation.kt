package app.transact

class UpdateCryptoStateContinuation(
    private val viewModel: TransactViewModel
) {
    suspend fun invokeSuspend(): Any? {
        // Runs the update for the selected coin and returns the result as this coroutine's result.
        return viewModel.updateCryptoState(viewModel.selectedCrypto.value)
    }
}
