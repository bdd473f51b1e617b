package app.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.wallet.model.BottomSheetTransaction

/**
 * Draws one row per call: entries[index] is the row, and its position in keys decides the corner
 * shape. Clicks go through OpenDetailsUrlAction(transaction, onClick).
 */
class ItemListContent(
    val entries: List<*>,
    val keys: List<*>,
    val onClick: UriHandler
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException for a non-BottomSheetTransaction entry, and an
        // index past entries throws IndexOutOfBoundsException.
        val transaction = entries[index] as BottomSheetTransaction
        val companion = Modifier
        val padded: Modifier = companion.padding(horizontal = 16f.dp)
        val list = keys
        // The first row gets rounded top corners, the last one rounded bottom corners.
        val shaped: Modifier
        // Matching uses equals against keys, not entries, so two equal transactions get
        // the same shape.
        if (transaction == list.first()) {
            // A single-entry list has one row that is both first and last, so all four
            // corners use 14f.
            if (list.size == 1) {
                shaped = padded.background(ThemeColors.cardBackground, RoundedCornerShape(14f.dp))
            } else {
                val background = ThemeColors.cardBackground
                val corner = 14f
                shaped = padded.background(background, RoundedCornerShape(topStart = corner.dp, topEnd = corner.dp))
            }
        } else if (transaction == list.last()) {
            val background = ThemeColors.cardBackground
            val corner = 14f
            shaped = padded.background(background, RoundedCornerShape(bottomEnd = corner.dp, bottomStart = corner.dp))
        } else {
            // Rows that are neither first nor last get the background with no rounded
            // corners.
            shaped = padded.background(ThemeColors.cardBackground)
        }
        val clickable: Modifier = shaped.wrapContentHeight().clickable(onClick = OpenDetailsUrlAction(transaction, onClick))
        Box(clickable) {
            TransactionItem(transaction)
        }
        // The divider uses 32f where the row itself uses 16f. It is drawn only when
        // addDivider is true.
        if (transaction.addDivider) {
            val dividerColor = ThemeColors.divider
            Divider(companion.padding(horizontal = 32f.dp), dividerColor)
        }
    }
}
