package app.solvatro.screens

import androidx.activity.l_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.coin.detail.CoinMarketDetailsViewModel
import app.market.MarketScreen
import app.market.MarketUiState
import app.market.MarketViewModel
import app.market.PlaceholderScreens
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class CoinDetailsScreen(
    val onBack: Function0<Unit>,
    val detailsViewModel: MarketViewModel,
    val detailsActions: CoinMarketDetailsViewModel,
    val navController: NavController
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, intValue: Int) {
        // remembered back callback, recreated only when onBack changes
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(onBack)
        var backAction = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this group yet.
        if (changed || backAction == Composer.Empty) {
            backAction = OnBackAction(onBack)
            composer.updateRememberedValue(backAction)
        }
        composer.endReplaceableGroup()
        // The cast holds because the slot only ever stores an OnBackAction.
        c.f_2.a(false, backAction as Function0<Unit>, composer, 0, 1)

        val marketUiState =
            l_2.n(detailsViewModel.uiState, null, composer, 8, 1).getValue() as MarketUiState
        // Each branch has its own group key, so Compose keeps loading and content apart when
        // isLoading flips.
        if (marketUiState.isLoading) {
            composer.startReplaceableGroup(1786781105)
            PlaceholderScreens.LoadingIndicator(
                composer,
                0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1786781156)
            // The loader and click handler are rebuilt on every recomposition, unlike the
            // remembered back action.
            MarketScreen.MarketScreenContent(
                coinMarketDetailsState = marketUiState,
                detailsLoader = CoinDetailsLoader(detailsViewModel),
                onCoinClick = CoinDetailsSelectHandler(detailsViewModel, detailsActions, navController),
                composer, 8
            )
            composer.endReplaceableGroup()
        }
    }
}
