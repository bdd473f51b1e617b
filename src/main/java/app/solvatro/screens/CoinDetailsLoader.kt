package app.solvatro.screens

import app.handler.p6_2
import app.market.MarketViewModel
import app.market.PullToRefreshContinuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CoinDetailsLoader(
    val detailsViewModel: MarketViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Launches PullToRefreshContinuation in the view model's scope, on its base context combined
     * with the IO dispatcher.
     */
    override fun invoke() {
        p6_2.m(
            nc.d_2.p(detailsViewModel),
            detailsViewModel.baseCoroutineContext().J(detailsViewModel.dispatcherProvider.io()),
            null,
            PullToRefreshContinuation(detailsViewModel, null),
            2,
            null
        )
    }
}
