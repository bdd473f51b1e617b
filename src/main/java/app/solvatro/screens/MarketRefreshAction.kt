package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import app.market.MarketViewModel
import app.market.pullToRefresh
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class MarketRefreshAction(
    val marketViewModel: MarketViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Launches pullToRefresh in the view model's scope on the IO dispatcher.
     */
    override fun invoke() {
        marketViewModel.viewModelScope.launch(marketViewModel.dispatchers.io()) {
            marketViewModel.pullToRefresh()
        }
    }
}
