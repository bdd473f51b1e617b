/*
 * Builds the coin detail screen: a collapsing toolbar whose header shows the coin icon, name,
 * symbol, price and ticker, above a body that shows either a retry error or a lazy list of
 * details. CoinDetailContent only reads CoinMarketDetailUiState and passes user actions out
 * through its callbacks for back press, retry and interval selection; onTimeIntervalClick goes on
 * into DetailsLazyColumn. The toolbar's collapse progress, read from the remembered scaffold
 * state, scales the header text and shifts the price row while the body scrolls. TimeIntervalChip
 * draws one tappable interval label that can be marked as selected.
 */
package app.coin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.market.api.TimeRange
import app.theme.AppTypography
import app.theme.ThemeColors
import app.listing.showErrorWithRetry
import coil.compose.AsyncImage
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
fun CoinDetailContent(
    coinMarketDetailUiState: CoinMarketDetailUiState,
    onTimeIntervalClick: (TimeRange) -> Unit,
    onBackPress: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // Remembered so the collapse progress survives recomposition; the header Column reads its
    // toolbarState.progress on every frame of the collapse.
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // With ExitUntilCollapsed, scrolling the body up first shrinks the toolbar to its pinned part,
    // and only then scrolls the list.
    CollapsingToolbarScaffold(
        modifier = Modifier.fillMaxSize(),
        state = scaffoldState,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Spacer(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .pin()
            )
            Column(
                modifier = Modifier
                    .padding(top = 68.dp, bottom = 16.dp)
                    .road(whenCollapsed = Alignment.BottomStart, whenExpanded = Alignment.TopStart)

            ) {
                // 0 when collapsed, 1 when fully expanded
                val toolbarState = ((scaffoldState.toolbarState.progress))

                // Local alias for the header; the title Text below reaches the same object through
                // the full state path.
                val coinMarketInfo = coinMarketDetailUiState.coinMarketInfo
                Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                    AsyncImage(
                        model = coinMarketInfo.coinIconUrl,
                        contentDescription = coinMarketInfo.coinName,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(Modifier.size(8.dp))
                    Text(
                        "${coinMarketDetailUiState.coinMarketInfo.coinName} (${coinMarketDetailUiState.coinMarketInfo.symbol})",
                        style = TextStyle(
                            color = ThemeColors.contentColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        ),
                    )
                }

                // The row shifts right as the toolbar collapses: (1 - progress) * 20 gives 20dp
                // when collapsed, 10dp at progress 0.5 and 0dp when fully expanded.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .offset(x = ((1 - toolbarState) * 20).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The explicit fontSize overrides the size in the h1 style and grows linearly
                    // with progress: 12 + 0 * 28 = 12sp collapsed, 26sp at 0.5, and 12 + 1 * 28 =
                    // 40sp expanded.
                    Text(
                        coinMarketDetailUiState.coinMarketInfo.price,
                        color = ThemeColors.contentColor,
                        fontSize = (12f + toolbarState * 28f).sp,
                        style = AppTypography.typography.h1,
                    )

                    Spacer(Modifier.size(8.dp))
                    // Grows from 12sp to 16sp with progress; its colour comes from the state, not
                    // from the theme.
                    Text(
                        coinMarketDetailUiState.tickerValue,
                        color = coinMarketDetailUiState.tickerColour,
                        fontSize = (12f + toolbarState * 4f).sp,
                        style = AppTypography.typography.body1,
                    )

                }
            }
            IconButton(
                onClick = onBackPress,
                modifier = Modifier
                    .wrapContentSize()
                    .pin()
                    .padding(vertical = 16.dp)
            ) {
                // The button is pinned, so it keeps its place while the header column moves
                // between its expanded and collapsed alignments.
                ComposableBackButton()
            }
        }
    ) {

        // When isIdle is true, the body shows only the retry error, and tapping retry calls
        // onTryAgainClick. Otherwise the list content is built by DetailsLazyColumn, with items
        // 8dp apart.
        if (coinMarketDetailUiState.isIdle)
            showErrorWithRetry(
                onTryAgainClick = { onTryAgainClick() }
            )
        else
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = DetailsLazyColumn(coinMarketDetailUiState, onTimeIntervalClick))
    }
}

/**
 * A fixed 36dp square whose tap calls onItemClick; selected only changes the background colour,
 * and the caller owns the selection state.
 */
@Composable
fun TimeIntervalChip(
    modifier: Modifier = Modifier,
    interval: TimeRange,
    selected: Boolean = false,
    onItemClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // The same rounded shape is used for the background and the clip, so both the fill and the
    // click ripple keep the 8dp rounded corners.
    Box(
        modifier = modifier
            .size(36.dp)
            .background(
                color = if (selected) {
                    ThemeColors.dividerColor
                } else {
                    // An unspecified colour draws no fill, so unselected chips show only their
                    // label.
                    Color.Unspecified
                },
                shape = shape
            )
            .clip(shape)
            .clickable { onItemClick() },
        contentAlignment = Alignment.Center
    ) {
        // The label comes from the interval's string resource, so its text follows the app's
        // localisation.
        Text(
            text = stringResource(id = interval.labelRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}
