package app.solvatro.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.coin.detail.CoinMarketDetailsViewModel
import coindetail.MarketDetailsScreen
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class DeepLinkScreen(
    val deepLinkState: CoinMarketDetailsViewModel,
    val navController: NavController
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, intValue: Int) {
        // A new DeepLinkHandler around navController is created on every composition and passed as
        // the screen's callback.
        MarketDetailsScreen(deepLinkState, DeepLinkHandler(navController), composer, 8)
    }
}
