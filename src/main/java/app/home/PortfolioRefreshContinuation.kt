/*
 * Suspend wrapper around loadPortfolio, so it can only be invoked from a coroutine.
 */
package app.home

class PortfolioRefreshContinuation internal constructor(private val viewModel: PortfolioViewModel) {
    suspend operator fun invoke() {
        viewModel.loadPortfolio()
    }
}
