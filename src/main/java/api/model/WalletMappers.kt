/*
 * Converts wallet-library data into the app's wallet types and formats it for display.
 * Transactions become TransactionData with integer kind and status codes, and toStatusStringRes
 * and toStatusColor read those status codes back. Bitcoin kit states become SyncState values for
 * BTC, coin amounts go from base units to display strings, and computeScale chooses an image scale
 * factor.
 */
package api.model

import androidx.compose.ui.graphics.Color
import crypto.fromBaseUnits
import app.callbacks.CoinUnits
import app.itemlist.EthWallet
import app.theme.ThemeColors
import app.wallet.tx.Transaction
import app.wallet.tx.WalletBalance
import com.veldelia.R
import image.ScaleType
import io.horizontalsystems.bitcoincore.BitcoinCore
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.max
import kotlin.math.min
import wallet.Balance
import wallet.Coin
import wallet.SyncState
import wallet.TransactionData

/**
 * spendable and unspendable keep their names. The coin passes through unchanged.
 */
fun WalletBalance.toBalance(coin: Coin): Balance =
    Balance(
        spendable = BigDecimal.valueOf(spendable),
        unspendable = BigDecimal.valueOf(unspendable),
        coin = coin
    )

/**
 * Needs at least one input, since inputs.first() throws on an empty list; fromAddress is that
 * input's address or an empty string, and a null fee becomes zero.
 */
fun Transaction.toTransaction(coin: Coin): TransactionData {
    // Transaction kind code (1..3), following the declaration order of the type
    val kind = when (type.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> throw NoWhenBranchMatchedException()
    }
    // Transaction status code: 4 = pending, 1 = failed
    val transactionStatus = when (status.ordinal) {
        // Ordinal 1 maps to 3, which neither toStatusStringRes nor toStatusColor labels.
        0 -> 4
        1 -> 3
        2 -> 1
        else -> throw NoWhenBranchMatchedException()
    }
    return TransactionData(
        coin = coin,
        transactionHash = transactionId,
        transactionId = transactionId,
        fromAddress = inputs.first().address.orEmpty(),
        toAddress = when (kind) {
            // Kind 3 takes the first input's address as the recipient, so the from and to
            // addresses match.
            3 -> inputs.first().address
            // Kind 2 skips outputs flagged mine and takes the first positive-value output left;
            // other kinds take the first positive output of any owner. No match ends as an empty
            // string.
            2 -> outputs
                .firstOrNull { it.value > 0 && !it.mine }?.address
            else -> outputs
                .firstOrNull { it.value > 0 }?.address
        }.orEmpty(),
        amount = BigInteger.valueOf(amount),
        fee = BigInteger.valueOf(fee ?: 0),
        timeStamp = timeStamp,
        status = transactionStatus,
        transactionType = kind,
    )
}

fun List<Transaction>.toTransactions(coin: Coin): List<TransactionData> =
    this.map { tx -> tx.toTransaction(coin) }

/**
 * Every kit state is tagged Coin.BTC; NotSynced keeps only the exception message, so a message
 * "timeout" becomes "Wallet not synced: timeout".
 */
fun BitcoinCore.KitState.toSyncStatus(): SyncState {
    val coin = Coin.BTC
    return when (this) {
        is BitcoinCore.KitState.Synced -> SyncState.Synced(coin)
        is BitcoinCore.KitState.NotSynced -> SyncState.NotSynced(coin, "Wallet not synced: ${exception.message}")
        is BitcoinCore.KitState.Syncing -> SyncState.Syncing(coin, progress)
        is BitcoinCore.KitState.ApiSyncing -> SyncState.ApiSyncing(coin, transactions)
    }
}

fun computeScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    type: ScaleType
): Double {
    // Example: a 200x100 source into a 100x100 box gives dx 0.5 and dy 1.0, so FILL returns 1.0
    // and covers the box while FIT returns 0.5 and fits inside it. A zero source side gives
    // Infinity or NaN, not an exception.
    val dx = dstWidth.toDouble() / srcWidth
    val dy = dstHeight.toDouble() / srcHeight
    return when (type) {
        ScaleType.FILL -> max(dx, dy)
        ScaleType.FIT -> min(dx, dy)
    }
}

fun TransactionData.formatTransactionAmount(): String =
    formatCoinAmount(amount, coin) + " " + coin.ticker

/**
 * USDT and USDC are scaled by coin.decimals, ETH is divided by WEI_PER_ETH and BTC goes through
 * CoinUnits. Any other coin yields an empty string, so formatTransactionAmount then returns only a
 * space and the ticker.
 */
fun formatCoinAmount(amount: BigInteger, coin: Coin): String {
    return when (coin) {
        Coin.USDT -> fromBaseUnits(BigDecimal(amount), coin.decimals).toString()
        Coin.ETH -> BigDecimal(amount)
            .divide(EthWallet.WEI_PER_ETH).toPlainString()
        Coin.BTC -> CoinUnits.toDisplayUnits(BigDecimal(amount)).toPlainString()
        Coin.USDC -> fromBaseUnits(BigDecimal(amount), coin.decimals).toString()
        else -> ""
    }
}

// Status codes: 4 = pending, 1 = failed; other statuses have no label
fun Int.toStatusStringRes(): Int? =
    when (this) {
        4 -> R.string.status_pending
        1 -> R.string.status_failed
        else -> null
    }

// Status codes: 4 = pending, 1 = failed; other statuses have no color
fun Int.toStatusColor(): Color? =
    when (this) {
        4 -> ThemeColors.chartColorA
        1 -> ThemeColors.accentColor
        else -> null
    }

/**
 * Both values are widened to Long before comparing, so the result is the same as this == other.
 */
fun Int.isSameInt(other: Int): Boolean = this.toLong() == other.toLong()
