/*
 * Shows a shimmer placeholder while the view model reports loading, otherwise the coin detail
 * content. Interval clicks and retry requests are sent back to the view model.
 */
package app.coin.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun MarketDetailsScreen(coinMarketDetailsViewModel: CoinMarketDetailsViewModel , onBackPress: () -> Unit)  {
    // Collecting the StateFlow as state recomposes the screen on every new state the view model
    // emits.
    val state by coinMarketDetailsViewModel.state.collectAsState()

    if (state.isLoading) {
        shimmerPlaceholder()
    } else {

             CoinDetailContent(
                 coinMarketDetailUiState = state,
                 onTimeIntervalClick = { interval -> coinMarketDetailsViewModel.loadCoinDetailsForInterval(interval) },
                 onBackPress = onBackPress,
                 onTryAgainClick = { coinMarketDetailsViewModel.loadInitialDetails() } )

    }
}
