package app.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.theme.RoundedShape
import app.theme.TextHighlight
import app.wallet.model.CoinMarketInfo

/**
 * Builds one clickable row per coin. A click passes that coin's symbol to onCoinClick.
 */
class CoinMarketListBuilder(
    private val coinMarketInfoList: List<CoinMarketInfo>,
    private val onCoinClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An empty list emits no rows. With key null, rows are keyed by position, so row state
        // follows the index, not the coin.
        coinMarketInfoList.let { list ->
            scope.items(
                count = list.size,
                key = null,
                contentType = {
                        index ->
                    val item = list[index]
                    NullItemKey(item)
                }
            ) { index ->
                val coin = list[index]
                // The click lambda captures the coin at this index, so each row reports its own
                // symbol.
                Box(
                    modifier = k0.r_2.d(
                        n0.g1_2.u(
                            oc.p0_2.x(
                                androidx.activity.l_2.j(
                                    q.c1_2.T(Modifier, 16f, 0.0f, 2),
                                    TextHighlight,
                                    RoundedShape
                                ),
                                RoundedShape
                            ),
                            null,
                            false,
                            3
                        ),
                        false,
                        null,
                        null,
                        { onCoinClick(coin.symbol) },
                        7
                    ),
                    contentAlignment = l1.a_2.a_3.b
                ) {
                    CoinMarketItem(coin)
                }
                // Same trailing call as the placeholder rows, so real and placeholder rows stay
                // alike.
                androidx.activity.l_2.f(n0.g1_2.j(n0.g1_2.k(Modifier, 8f), 0.0f, 1))
            }
        }
    }
}
