package app.transact

class FetchSessionStatusContinuation(
    private val viewModel: TransactViewModel
) {
    /**
     * Returns the result of fetchSessionStatus as this coroutine's result.
     */
    suspend fun invokeSuspend(): Any? {
        return viewModel.fetchSessionStatus()
    }
}
