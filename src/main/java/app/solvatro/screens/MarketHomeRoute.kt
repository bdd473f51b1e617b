/*
 * Composes the market route. Back presses go to onBack, and a loading indicator shows while the
 * market state is loading. Otherwise the market content gets a refresh action and a coin-tap
 * handler that saves the coin and opens its details.
 */
package app.solvatro.screens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.coin.detail.CoinMarketDetailsViewModel
import app.market.MarketScreen
import app.market.MarketViewModel
import app.market.LoadingIndicator

@Composable
fun MarketHomeRoute(
    onBack: () -> Unit,
    marketViewModel: MarketViewModel,
    coinDetailsViewModel: CoinMarketDetailsViewModel,
    navController: NavController
) {
        // remembered back callback, recreated only when onBack changes
        val backAction = remember(onBack) { OnDismissAction(onBack) }
        BackHandler(onBack = backAction)

        // Collected as Compose state, so each new uiState value recomposes and swaps between
        // loader and content.
        val marketUiState by marketViewModel.uiState.collectAsState()
        if (marketUiState.isLoading) {
            LoadingIndicator()
        } else {
            MarketScreen.MarketScreenContent(
                coinMarketDetailsState = marketUiState,
                detailsLoader = MarketRefreshAction(marketViewModel),
                onCoinClick = CoinDetailsSelectHandler(marketViewModel, coinDetailsViewModel, navController),
            )
        }
}
