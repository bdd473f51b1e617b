/*
 * Fills a LazyColumn with one clickable card per coin. The class is itself a function over
 * LazyListScope, so it can be passed wherever a lazy list's content lambda is expected. Each card
 * wraps a CoinMarketItem, reports the coin's symbol through onCoinClick, and is followed by an 8
 * dp gap.
 */
package app.market

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.RoundedShape
import app.theme.TextHighlight
import app.wallet.model.CoinMarketInfo

class CoinMarketListBuilder(
    private val coinMarketInfoList: List<CoinMarketInfo>,
    private val onCoinClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        coinMarketInfoList.let { list ->
            scope.items(
                count = list.size,
                key = null,
                contentType = {
                        index ->
                    val item = list[index]
                    NullContentType(item)
                }
            ) { index ->
                val coin = list[index]
                // clickable comes after clip, so the touch indication stays inside RoundedShape;
                // background is drawn with the same shape before clipping.
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp).background(TextHighlight, RoundedShape)
                        .clip(RoundedShape).wrapContentHeight().clickable { onCoinClick(coin.symbol) },
                    contentAlignment = Alignment.TopCenter
                ) {
                    CoinMarketItem(coin)
                }
                Spacer(Modifier.height(8.dp).fillMaxWidth())
            }
        }
    }
}
