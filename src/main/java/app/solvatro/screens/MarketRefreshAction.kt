package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import app.market.MarketViewModel
import app.market.pullToRefreshContinuation
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class MarketRefreshAction(
    val detailsViewModel: MarketViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Launches pullToRefreshContinuation in the view model's scope on the IO dispatcher.
     */
    override fun invoke() {
        detailsViewModel.viewModelScope.launch(detailsViewModel.dispatchers.io()) {
            detailsViewModel.pullToRefreshContinuation()
        }
    }
}
