/*
 * On a coin tap, finds that symbol's market info and stores it as JSON in the account store. It
 * then reloads the details view model and opens the coin-details page.
 */
package app.solvatro.screens

import androidx.navigation.NavController
import app.coin.detail.CoinMarketDetailsViewModel
import com.google.gson.Gson
import app.market.MarketViewModel
import kotlin.jvm.internal.Lambda

class CoinDetailsSelectHandler(
    val marketViewModel: MarketViewModel,
    val coinDetailsViewModel: CoinMarketDetailsViewModel,
    val navController: NavController
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(coinSymbol: String) {
        val selected = marketViewModel.state.value.coinMarketInfo.firstOrNull { it.symbol == coinSymbol }
        // With no symbol match nothing is saved, but details still load and navigation still
        // happens.
        selected?.let {
            marketViewModel.userAccount.accountStore.saveString(
                "selected-coin-market-details-key",
                Gson().toJson(it)
            )
        }

        coinDetailsViewModel.loadInitialDetails()
        navController.navigate("coin-details-page")
    }
}
