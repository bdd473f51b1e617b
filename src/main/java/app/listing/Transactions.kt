/*
 * Renders a wallet's transaction history from transactions grouped under date strings.
 * TransactionList shows an empty-state card when there are no groups. Otherwise it builds a lazy
 * column: an optional pending warning, then for each group a DateHeader followed by its rows. Each
 * row is a TransactionItem inside a clickable Box whose handler is an OpenDetailsUrlAction built
 * from that transaction and the UriHandler. TransactionItem lays out a TransactionLabel icon, an
 * address and status column, and the amount.
 */
package app.listing

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import app.lottie.StyledText
import app.lottie.FormComponents
import app.listing.SectionLayouts.SectionTitle
import app.listing.SectionLayouts.TextCard
import app.theme.ThemeColors
import app.wallet.model.BottomSheetTransaction
import com.veldelia.R

@Composable
internal fun TransactionItem(transaction: BottomSheetTransaction) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransactionLabel(
            coinDrawableId = transaction.coinDrawableId,
            transactionDrawableId = transaction.transactionDrawableId,
            modifier = Modifier.size(34.dp),
        )

        Column(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(min = 30.dp)
                .padding(start = 9.dp),
        ) {
            Text(
                text = transaction.otherAddress.ifEmpty {
                    // When otherAddress is empty, the row shows the string for
                    // emptyAddressMessageId instead. If that id is also null, the text is blank.
                    // For example, an empty otherAddress with a null id gives "".
                    transaction.emptyAddressMessageId?.let {
                        stringResource(it)
                    } ?: ""
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2,
            )

            // The status line is only shown when the transaction has a status
            transaction.status?.let {
                Text(
                    text = stringResource(it),
                    color = transaction.statusTextColor ?: Color.Unspecified,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption,
                )
            }
        }

        // The Row measures weighted children after unweighted ones, so the amount gets whatever
        // width the icon and address column leave over. TextAlign.End keeps it flush right within
        // that space.
        StyledText(
            Modifier
                .weight(1f, fill = true)
                .padding(start = 16.dp),
            transaction.formattedAmount,
            TextAlign.End,
            MaterialTheme.typography.body2,
            transaction.isStrikeThrough,
        )
    }
}

@Composable
fun DateHeader(date: String) {
    Text(
        text = date,
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 8.dp),
        style = MaterialTheme.typography.body1,
    )
}

@Composable
internal fun TransactionLabel(
    modifier: Modifier = Modifier,
    @DrawableRes coinDrawableId: Int?,
    @DrawableRes transactionDrawableId: Int?,
) {
    // BoxWithConstraints exposes maxWidth and maxHeight so the badge can scale with the label. At
    // the 34dp size TransactionItem passes, the badge is 34 × 7/16 = 14.875dp square. The 32dp
    // coin sits at the top start of the full-size inner Box. The badge is drawn after it, so it is
    // layered on top in the bottom end corner. When a drawable id is null, its layer is left
    // empty.
    BoxWithConstraints(modifier) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
        ) {
            if (coinDrawableId != null) {
                Image(
                    painter = painterResource(coinDrawableId),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                )
            }
        }

        // Small badge in the bottom end corner, 7/16 of the available size
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .width(maxWidth * (7f / 16f))
                .height(maxHeight * (7f / 16f))
        ) {
            if (transactionDrawableId != null) {
                Image(
                    painter = painterResource(transactionDrawableId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@Composable
fun TransactionList(transactions: Map<String, List<BottomSheetTransaction>>) {
    // The handler is read here, in composable scope, because the click callback runs outside
    // composition. It is then captured by every row's OpenDetailsUrlAction.
    val uriHandler = LocalUriHandler.current
    SectionTitle(stringResource(R.string.history))
    if (transactions.isEmpty()) {
        TextCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp, vertical = 14.dp),
            text = stringResource(R.string.transactions_empty_state)
        )
    } else {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item {
                // The warning appears when any transaction in any group has the pending status
                // resource id. This leading item is always added and emits nothing when there is
                // no pending transaction.
                if (transactions.values.any { transactions -> transactions.any { it.status == R.string.status_pending } }) {
                    FormComponents.showMessage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        message = stringResource(R.string.pending_transactions_warning_message),
                        color = ThemeColors.infoColor,
                        icon = R.drawable.ic_warning_yellow_theme
                    )
                }
            }
            // Groups appear in the map's iteration order, and each map key is shown verbatim as
            // that group's header text.
            transactions.forEach {
                item { DateHeader(it.key) }
                // Every row is clickable. OpenDetailsUrlAction does nothing on click when the
                // transaction's detailsUrl is null.
                items(it.value) { transaction ->
                    Box(modifier = Modifier.clickable(onClick = OpenDetailsUrlAction(transaction, uriHandler))) {
                        TransactionItem(
                            transaction = transaction
                        )
                    }
                }

            }
        }
    }
}
