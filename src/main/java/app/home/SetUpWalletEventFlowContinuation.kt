/*
 * Suspend wrapper that runs setUpWalletEventFlow on the portfolio view model.
 */
package app.home

class SetUpWalletEventFlowContinuation internal constructor(private val viewModel: PortfolioViewModel) {
    suspend operator fun invoke() {
        viewModel.setUpWalletEventFlow()
    }
}
