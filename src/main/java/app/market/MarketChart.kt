/*
 * Draws a price history as a line chart, with its highest price labelled above and its lowest
 * price below. ChartScreen reads the snapshots from the UI state and shows nothing when there are
 * none. It hosts a LineChart view through AndroidView, and the private toChartData extension turns
 * the snapshot list into the chart's single data set.
 */
package app.market

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import androidx.compose.material.Text
import app.coin.detail.CoinMarketDetailUiState
import app.theme.AppTypography
import app.theme.ThemeColors
import api.model.CurrencySnapshot
import formatting.NumberFormatter

@Composable
fun ChartScreen(coinMarketDetailUiState: CoinMarketDetailUiState) {
    val graphValues: List<CurrencySnapshot> = coinMarketDetailUiState.historicalCoinData
    // The early return matters because maxOf and minOf below throw on an empty list.
    if (graphValues.isEmpty()) return
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = NumberFormatter.formatPrice(graphValues.maxOf { it.price }),
            color = ThemeColors.contentColor,
            style = AppTypography.captionStyle()
        )
        // The factory builds and configures the view. The update callback rebuilds the data from
        // the current list, so the chart follows the snapshots when this composable recomposes.
        AndroidView(factory = { context: Context ->
            LineChart(context).apply {
                // With touch and pinch zoom turned off, the chart only displays data.
                setTouchEnabled(false)
                setPinchZoom(false)
                setDrawGridBackground(false)
                xAxis.apply { p = false; r = false; q = false }
                axisRight.apply { p = false; q = false; r = false }
                axisLeft.apply { p = false; q = false; r = false }
                setDrawMarkers(false)
                description.a = false
                legend.a = false
                data = graphValues.toChartData()
                // invalidate redraws the view with the newly assigned data.
                invalidate()
            }
        },
            update = {
                it.data = graphValues.toChartData()
                it.invalidate()
                it.h()
            },
            modifier = Modifier
                .height(210.dp)
                .fillMaxWidth()
        )
        Text(
            text = NumberFormatter.formatPrice(graphValues.minOf { it.price }),
            color = ThemeColors.contentColor,
            style = AppTypography.captionStyle()
        )
    }
}

private fun List<CurrencySnapshot>.toChartData(): LineData {
    val chartEntries: MutableList<Entry> = ArrayList()
    // Snapshots priced 10.0 and 12.5 become entries (1, 10.0) and (2, 12.5), so x follows list
    // position rather than any timestamp.
    this.withIndex().forEach { pair ->
        val (index, value) = pair
        // x positions start at 1
        chartEntries.add(Entry((index + 1).toFloat(), value.price.toFloat()))
    }
    val dataSet = LineDataSet(chartEntries, "")
    dataSet.apply {
        o = chartEntries
        g0()
        H = false
        k = false
        j = false
        // toArgb turns the Compose colour into the ARGB int that the view-based chart library
        // takes.
        val lineColor = ThemeColors.surfaceColor.toArgb()
        // Replace the data set's colours with the single line colour
        if (a == null) {
            a = ArrayList()
        }
        a.clear()
        a.add(lineColor)
    }
    // Wraps the single set in LineData, which both AndroidView callbacks assign to the chart.
    return LineData(dataSet)
}
