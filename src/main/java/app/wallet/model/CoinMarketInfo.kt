/*
 * Holds preformatted display strings and a color for one coin's market row; high and low default
 * to "0", tradingVolume to null.
 */
package app.wallet.model

import androidx.compose.ui.graphics.Color

data class CoinMarketInfo(
    val coinIconUrl: String? = null,
    val symbol : String,
    val coinName : String,
    val price : String,
    val percentage : String,
    val percentColor : Color,
    val marketCap : String,
    val tradingVolume : String? = null,
    val high : String = "0",
    val low : String = "0",
)
