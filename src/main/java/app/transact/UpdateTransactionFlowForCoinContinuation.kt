package app.transact

class UpdateTransactionFlowForCoinContinuation(
    private val viewModel: TransactViewModel
) {
    suspend fun invokeSuspend(): Any? {
        // Passes null and returns the result as this coroutine's result.
        return viewModel.updateTransactionFlowForCoin(null)
    }
}
