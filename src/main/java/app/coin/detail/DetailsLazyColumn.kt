/*
 * Builds the content of a coin's market detail list. An instance is a function over LazyListScope,
 * so it can be passed wherever list content is expected. When it is invoked, it adds two items
 * from the captured uiState. The first item holds the price chart and a row of interval chips. The
 * second holds a rounded panel of market figures. Chip clicks go only to onIntervalSelect, so what
 * the list shows changes only when a new instance is built with newer state.
 */
package app.coin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.FormComponents
import app.market.ChartScreen
import app.market.api.TimeRange
import app.theme.ShapeDefaults
import app.theme.ThemeColors
import com.veldelia.R

/**
 * Both constructor values are fixed for the life of the instance. Each invocation renders the same
 * uiState, so new data needs a new DetailsLazyColumn.
 */
class DetailsLazyColumn(
    private val uiState: CoinMarketDetailUiState,
    private val onIntervalSelect: (TimeRange) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Adds exactly two items in a fixed order: the chart with its chips, then the figures panel.
     */
    override fun invoke(listScope: LazyListScope) {

        listScope.item {
            ChartScreen(coinMarketDetailUiState = uiState)
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each chip is marked selected when its range equals uiState.selectedInterval.
                // Clicking ONE_DAY while ONE_HOUR is selected calls onIntervalSelect(ONE_DAY), but
                // ONE_HOUR stays highlighted until new state arrives.
                TimeIntervalChip(
                    interval = TimeRange.ONE_HOUR,
                    selected = TimeRange.ONE_HOUR == uiState.selectedInterval,
                    onItemClick = { onIntervalSelect(TimeRange.ONE_HOUR) },
                )
                TimeIntervalChip(
                    interval = TimeRange.ONE_DAY,
                    selected = TimeRange.ONE_DAY == uiState.selectedInterval,
                    onItemClick = { onIntervalSelect(TimeRange.ONE_DAY) },
                )
                TimeIntervalChip(
                    interval = TimeRange.SEVEN_DAYS,
                    selected = TimeRange.SEVEN_DAYS == uiState.selectedInterval,
                    onItemClick = { onIntervalSelect(TimeRange.SEVEN_DAYS) },
                )
                TimeIntervalChip(
                    interval = TimeRange.ONE_MONTH,
                    selected = TimeRange.ONE_MONTH == uiState.selectedInterval,
                    onItemClick = { onIntervalSelect(TimeRange.ONE_MONTH) },
                )
                TimeIntervalChip(
                    interval = TimeRange.THREE_MONTHS,
                    selected = TimeRange.THREE_MONTHS == uiState.selectedInterval,
                    onItemClick = { onIntervalSelect(TimeRange.THREE_MONTHS) },
                )
            }
        }

        listScope.item {
            // Padding comes before background, so the highlighted rounded panel sits 16dp in from
            // each side rather than reaching the edges.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        color = ThemeColors.textHighlight,
                        shape = ShapeDefaults.roundedShape
                    )
                    .wrapContentHeight()
                ,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    FormComponents.infoRow(
                        leftText = stringResource(R.string.market_cap),
                        rightText = uiState.coinMarketInfo.marketCap,
                        divider = true
                    )
                    // tradingVolume is nullable and falls back to an empty string, so a missing
                    // value shows a blank right column.
                    FormComponents.infoRow(
                        leftText = stringResource(R.string.trading_volume),
                        rightText = uiState.coinMarketInfo.tradingVolume ?: "",
                        divider = true
                    )
                    FormComponents.infoRow(
                        leftText = stringResource(R.string.price_high),
                        rightText = uiState.coinMarketInfo.high,
                        divider = true
                    )
                    // The last row passes no divider, so no separator is drawn below the bottom
                    // row of the panel.
                    FormComponents.infoRow(
                        leftText = stringResource(R.string.price_low),
                        rightText = uiState.coinMarketInfo.low
                    )
                }
            }
        }
    }
}
