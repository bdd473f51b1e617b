/*
 * Turns one coin's fetched transactions into display rows grouped by date, and prunes the stored
 * pending list as it goes. Transactions are sorted newest first and mapped to rows. A pending
 * entry is dropped when a fetched transaction with the same hash has status 3, and the pruned list
 * is saved back. For coins other than BTC, the remaining pending rows are placed ahead of the
 * fetched ones before grouping.
 */
package portfolio

import api.model.formatTransactionAmount
import api.model.toStatusColor
import api.model.toStatusStringRes
import app.coin2.transactionUrl
import app.wallet.model.BottomSheetTransaction
import com.veldelia.R
import extensions.abbreviate
import extensions.joinWithDash
import extensions.signPrefix
import formatting.DateFormatter
import wallet.Coin
import wallet.TransactionData

fun loadCryptoTransactions(
    cryptoTransactionsInteractor: CryptoTransactionsInteractor,
    transactionsResponse: List<TransactionData>,
    coin: Coin
): Map<String, List<BottomSheetTransaction>> {
    // This list must be mutable, since matched entries are removed from it inside the mapping
    // below.
    var pendingTransactions =
        cryptoTransactionsInteractor.userAccount.getPendingTransactions(coin.ticker)

    // Newest first: timestamps 100, 300, 200 come out as 300, 200, 100.
    val transactions = transactionsResponse.sortedWith { o1, o2 ->
        compareValues(o2.timeStamp, o1.timeStamp)
    }.map { transaction ->

        pendingTransactions.find {
            it.id == transaction.transactionHash && transaction.status == 3
        }?.also {
            pendingTransactions.remove(it)
        }

        // transactionType: 1 received, 2 sent, 3 self; status: 1 failed, 4 pending
        BottomSheetTransaction(
            id = transaction.transactionHash,
            amount = transaction.formatTransactionAmount(),
            otherAddress = when (transaction.transactionType) {
                // A received transaction shows its sender; sent, self and any other type show the
                // recipient.
                1 -> transaction.fromAddress
                else -> transaction.toAddress
            }.abbreviate(),
            date = DateFormatter.formatDate(transaction.timeStamp * 1000),
            status = transaction.status.toStatusStringRes(),
            emptyAddressMessageId = R.string.tap_for_details,
            statusTextColor = transaction.status.toStatusColor(),
            isInPayment = transaction.transactionType == 1,
            formattedAmount = transaction.formatTransactionAmount().signPrefix(
                transaction.transactionType == 1,
                transaction.transactionType == 3
            ),
            avatarUri = null,
            detailsUrl = coin.transactionUrl(transaction.transactionHash),
            coinDrawableId = transaction.coin.iconRes,
            transactionDrawableId = when {
                // Status is checked before type, so a failed or pending received transaction gets
                // the failed or pending icon. An unknown type with any other status gets no icon.
                transaction.status == 1 -> {
                    R.drawable.ic_transaction_failed
                }
                transaction.status == 4 -> {
                    R.drawable.ic_transaction_pending
                }
                transaction.transactionType == 1 -> {
                    R.drawable.ic_transaction_received
                }
                transaction.transactionType == 2 -> {
                    R.drawable.ic_transaction_sent
                }
                transaction.transactionType == 3 -> {
                    R.drawable.ic_transaction_self
                }
                else -> null
            },
            isStrikeThrough = transaction.status == 1
        )
    }
    // The save runs after mapping, so the stored list no longer holds the entries matched above.
    cryptoTransactionsInteractor.userAccount.accountStore.saveTransactionList(
        joinWithDash("pending-crypto-transactions-key", coin.ticker), pendingTransactions
    )
    val cachedTransactions =
        if (coin == Coin.BTC) {
            mutableListOf<BottomSheetTransaction>().also {
                it.addAll(transactions)
            }
        } else {
            mutableListOf<BottomSheetTransaction>().also {
                it.addAll(pendingTransactions)
                it.addAll(transactions)
            }
        }

    // groupBy keeps encounter order, so for non-BTC coins pending rows come before fetched rows
    // that share a date.
    val groupedTransactions = cachedTransactions.groupBy { it.date }
    groupedTransactions.keys.forEach {
        // The last transaction of each date group gets no divider.
        groupedTransactions[it]?.last()?.addDivider = false
    }
    return groupedTransactions
}
