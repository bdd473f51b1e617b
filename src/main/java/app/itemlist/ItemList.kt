/*
 * Draws a vertical, lazily built list of coin slots, each rendered as a balance row inside a
 * clickable slot. A click on a row passes that slot's coin to itemOnClick, and the list leaves any
 * handling of that coin to the caller. With the default empty slots list, nothing is drawn.
 */
package app.itemlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coin.ClickableSlot
import app.coin.CoinBalanceRow
import wallet.Coin
import wallet.CoinSlot

@Composable
fun showItemList(
    modifier: Modifier = Modifier,
    slots: List<CoinSlot> = listOf(),
    hideBalance: Boolean = false,
    showFiat: Boolean = false,
    itemOnClick: (Coin) -> Unit,
) {
    // Only rows that are visible are composed. Rows are spaced 8 dp apart, every row is 70 dp
    // tall, and the extra 10 dp of bottom padding keeps the last row clear of the list's end.
    LazyColumn(
        modifier = modifier
            .padding(16.dp),
        contentPadding = PaddingValues(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Every row gets the same hideBalance and showFiat flags.
        items(slots){ slot ->
            ClickableSlot(
                modifier = Modifier.height(70.dp),
                onClick = {
                    itemOnClick(slot.coin)
                },
                slotContent = {
                    CoinBalanceRow(
                        coinSlot = slot,
                        hideBalance = hideBalance,
                        showFiat = showFiat
                    )
                },
            )
        }
    }
}
