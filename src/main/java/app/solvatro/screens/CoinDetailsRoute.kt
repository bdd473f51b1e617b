package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.coin.detail.CoinMarketDetailsViewModel
import app.coin.detail.MarketDetailsScreen

@Composable
fun CoinDetailsRoute(
    deepLinkState: CoinMarketDetailsViewModel,
    navController: NavController
) {
        // A new NavigateUpAction around navController is created on every composition and passed as
        // the screen's callback.
        MarketDetailsScreen(deepLinkState, NavigateUpAction(navController))
}
