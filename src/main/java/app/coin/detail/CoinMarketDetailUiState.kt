/*
 * Immutable screen state for a coin market detail view: market info, the chosen time range,
 * history snapshots and a formatted ticker with its colour, plus loading, error and idle flags.
 */
package app.coin.detail

import api.model.CurrencySnapshot

import app.market.api.TimeRange
import app.theme.ThemeColors
import app.wallet.model.CoinMarketInfo
import app.wallet.model.EmptyCoinMarketInfo

import androidx.compose.ui.graphics.Color

data class CoinMarketDetailUiState(
    val coinMarketInfo: CoinMarketInfo = EmptyCoinMarketInfo.EMPTY,
    val selectedInterval: TimeRange = TimeRange.ONE_HOUR,
    val historicalCoinData: List<CurrencySnapshot> = emptyList(),
    val tickerValue: String = "0.00%",
    val tickerColour: Color = ThemeColors.primaryColor,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isIdle: Boolean = false,
)
