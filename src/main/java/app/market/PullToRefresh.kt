/*
 * Refreshes the market list, marking refresh in progress and clearing errors before refetching.
 */
package app.market

import kotlinx.coroutines.flow.update

internal suspend fun MarketViewModel.pullToRefresh() {
    state.update {
        it.copy(
            isError = false,
            isRefreshing = true,
        )
    }
    getLatestListings()
    state.update { it.copy(isRefreshing = false) }
}
