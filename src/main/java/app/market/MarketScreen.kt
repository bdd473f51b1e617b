/*
 * Builds the market tab: a title bar, a four-column header, then a pull-to-refresh list that shows
 * coin rows or a single error item with a retry button. MarketUiState decides which branch
 * appears. Pulling and retrying both call detailsLoader, so refreshing and recovering from an
 * error use one load path. The header and each row split their width into four equal weights,
 * which keeps each label over its values.
 */
package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.listing.showErrorWithRetry
import app.lottie.LogoTitleBar
import app.theme.AppTypography
import app.theme.ThemeColors
import app.wallet.model.CoinMarketInfo
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.veldelia.R

object MarketScreen {
    /** The market list under the tab's title: pulling down or "Try again" after an error runs detailsLoader. */
    @Composable
    fun MarketScreenContent(coinMarketDetailsState: MarketUiState, detailsLoader: () -> Unit, onCoinClick: (String) -> Unit) {
        Column(Modifier.fillMaxSize()) {
            LogoTitleBar(R.drawable.ic_veldelia_logo, R.string.market)
            MarketListHeader()
            // The spinner follows isRefreshing from the state, so it stays visible until whatever
            // detailsLoader updates sets the flag back to false.
            SwipeRefresh(rememberSwipeRefreshState(coinMarketDetailsState.isRefreshing), onRefresh = detailsLoader) {
                // While isError is set, the list holds only the retry item, and any rows loaded
                // earlier are hidden.
                if (coinMarketDetailsState.isError) LazyColumn(Modifier.fillMaxSize()) {
                    item { showErrorWithRetry(onTryAgainClick = detailsLoader) }
                } else LazyColumn(Modifier.fillMaxSize(), content = CoinMarketListBuilder(coinMarketDetailsState.coinMarketInfo, onCoinClick))
            }
        }
    }
}

@Composable
fun MarketListHeader() {
    // Each of the four weights of 1f takes a quarter of the width left after the 32 dp horizontal
    // padding.
    Row(Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 8.dp)) {
        Text(stringResource(R.string.market_column_coin), Modifier.weight(1f), style = AppTypography.captionStyle())
        Text(stringResource(R.string.market_column_price), Modifier.weight(1f), style = AppTypography.captionStyle(), textAlign = TextAlign.End)
        Text(stringResource(R.string.market_column_change), Modifier.weight(1f), style = AppTypography.captionStyle(), textAlign = TextAlign.End)
        Text(stringResource(R.string.market_cap), Modifier.weight(1f), style = AppTypography.captionStyle(), textAlign = TextAlign.End)
    }
}

/** One coin row: logo, symbol over name, price, 24h change in its colour, market cap. */
@Composable
fun CoinMarketItem(coin: CoinMarketInfo) {
    // The first weighted cell holds the logo and two text lines, so the coin column is exactly as
    // wide as each numeric column.
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(model = coin.coinIconUrl, contentDescription = coin.coinName, modifier = Modifier.size(32.dp))
            Column(Modifier.padding(start = 9.dp)) {
                Text(coin.symbol, color = ThemeColors.contentColor, style = AppTypography.body1)
                Text(coin.coinName, color = ThemeColors.contentColor, style = AppTypography.captionStyle())
            }
        }
        Text(coin.price, Modifier.weight(1f), color = ThemeColors.contentColor, style = AppTypography.body1, textAlign = TextAlign.End)
        // The change is drawn in the coin's own percentColor, not the theme content colour, and
        // like price and marketCap it arrives already formatted.
        Text(coin.percentage, Modifier.weight(1f), color = coin.percentColor, style = AppTypography.body1, textAlign = TextAlign.End)
        Text(coin.marketCap, Modifier.weight(1f), color = ThemeColors.contentColor, style = AppTypography.body1, textAlign = TextAlign.End)
    }
}
