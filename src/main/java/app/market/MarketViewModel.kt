/*
 * Loads up to ten market listings and exposes them as UI state. On construction a coroutine sets
 * the loading flag and calls getLatestListings. That call fetches the listings, then fetches coin
 * details for all their ids in one second request, and merges both into display rows in the
 * internal MutableStateFlow. A non-success result at either step clears the list and sets the
 * error flag. The flow is internal so pullToRefresh, in the same package, can update it and rerun
 * the fetch, while screens read uiState.
 */
package app.market

import androidx.lifecycle.viewModelScope
import api.model.LatestListingsResponse
import app.account.UserAccount
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Result

import app.market.api.CryptoApi
import app.theme.ThemeColors
import app.util.abbreviateNumber
import app.util.toCurrencyDisplay
import app.util.toPercent
import app.wallet.model.CoinMarketInfo
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class MarketViewModel(
    analytics: AppsFlyerTracker,
    private val cmcService: CryptoApi,
    val userAccount: UserAccount
) : AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {

    internal val state = MutableStateFlow(MarketUiState())
    /**
     * Read-only view for screens; sharing runs only while collectors exist and starts from the
     * current state value.
     */
    val uiState: StateFlow<MarketUiState> = state.stateIn(
        scope = viewModelScope + sendJob,
        started = SharingStarted.WhileSubscribed(),
        initialValue = state.value,
    )

    init {
        viewModelScope.launch(sendJob + Dispatchers.Main) {
            state.update { it.copy(isLoading = true, isError = false) }
            getLatestListings()
        }
    }

    /**
     * A non-success listings result leaves an empty list with isError set and isLoading and
     * isRefreshing cleared; success hands off to the merge step, which writes the final state.
     */
    internal suspend fun getLatestListings() =
        when (val response = cmcService.getListings()) {
            is Result.Success -> handleCoinMarketCapLatestListings(response)
            else -> state.update { state ->
                state.copy(
                    coinMarketInfo = emptyList(),
                    isLoading = false,
                    isError = true,
                    isRefreshing = false,
                )
            }
        }


    private suspend fun handleCoinMarketCapLatestListings(coinMarketCapData: Result.Success<LatestListingsResponse>) {
        // Keeps at most the first ten listings: 25 listings give indices 0 to 9, while 4 listings
        // are all kept.
        val latestMarketValues = when {
            coinMarketCapData.data.listings.isEmpty() -> listOf()
            else -> {
                coinMarketCapData.data.listings.subList(
                    fromIndex = 0,
                    toIndex = if (coinMarketCapData.data.listings.size > 10) 10
                    else coinMarketCapData.data.listings.size,
                )
            }
        }
        // Builds one comma-joined id list: ids 1, 2, 3 give "1,2,3," and then "1,2,3" once the
        // trailing comma is removed.
        var ids = ""
        latestMarketValues.forEach {
            ids += "${it.id},"
        }
        ids = ids.removeSuffix(",")

        when (val response = cmcService.getCoinInfo(ids)) {
            is Result.Success -> {
                val coinInfo = response.data.data.values.toList()
                val coinMarketInfo = latestMarketValues.map {
                    // Details are matched by id, not by position; a listing without a match gets a
                    // null icon and an empty symbol and name.
                    val match = coinInfo.firstOrNull { coin -> coin.id == it.id }
                    // Each listing needs at least one quote, since first() throws on an empty map;
                    // only that first entry is shown.
                    val quote = it.quote.values.first()
                    CoinMarketInfo(
                        coinIconUrl = match?.logo,
                        symbol = match?.symbol ?: "",
                        coinName = match?.name ?: "",
                        price = quote.price.toCurrencyDisplay(),
                        percentage = quote.percentChange24h.toPercent(),
                        percentColor = when {
                            // Zero change counts as a gain: 0.0 picks primaryColor, -0.5 picks
                            // lossColor.
                            quote.percentChange24h >= 0.0 -> ThemeColors.primaryColor
                            else -> ThemeColors.lossColor
                        },
                        marketCap = "$" + quote.marketCap.abbreviateNumber(),
                        tradingVolume = "$" + quote.volume24h.abbreviateNumber(),
                    )
                }
                // Leaves isError and isRefreshing as they were; pullToRefresh clears isRefreshing
                // itself.
                state.update { state ->
                    state.copy(
                        coinMarketInfo = coinMarketInfo,
                        isLoading = false,
                    )
                }
            }

            else -> {
                state.update { state ->
                    state.copy(
                        coinMarketInfo = emptyList(),
                        isLoading = false,
                        isError = true,
                        isRefreshing = false,
                    )
                }
            }
        }
    }
}
