/*
 * Provides one shared placeholder CoinMarketInfo with blank text and Color.Unspecified; high and
 * low keep "0".
 */
package app.wallet.model

import androidx.compose.ui.graphics.Color

object EmptyCoinMarketInfo {
    val EMPTY = CoinMarketInfo(
        symbol = "",
        coinName = "",
        price = "",
        percentage = "",
        percentColor = Color.Unspecified,
        marketCap = "",
        tradingVolume = "",
    )
}
