/*
 * Sends a Bitcoin payment through the kit with BIP69 input and output ordering, then turns the
 * returned transaction record into a Result that holds the hex txid and a status. The result is
 * passed to sendTransactionNotification before it is returned, and any exception becomes an Error
 * result carrying its message.
 */
package app.itemlist

import crypto.bytesToHex
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType
import io.horizontalsystems.bitcoincore.models.TransactionStatus
import timber.log.Timber
import wallet.Result
import wallet.Status
import wallet.Transaction

internal suspend fun BitcoinWallet.submitTransactionTask(request: Transaction.BitcoinTransaction): Result {
    try {
        // A null kit leaves sentTransaction null, so the Elvis branch below yields
        // Result.Error(null, null).
        val sentTransaction = getKit()?.let {
            it.send(
                request.toAddress,
                request.amount,
                feeRate = request.feeRate,
                sortType = TransactionDataSortType.Bip69
            )
        }

        val result = sentTransaction?.let {
            // Only INVALID maps to Error; any other value still returns Success with the txid.
            val status = when (sentTransaction.header.status) {
                TransactionStatus.INVALID.code -> Status.Error()
                else -> Status.Idle
            }

            return@let Result.Success(
                transactionHash = bytesToHex(sentTransaction.header.hash.reversedArray(), false),
                status = status
            )
        } ?: Result.Error(null, null)

        // The notification also fires for the Error result from a missing kit, but not when send
        // throws.
        BitcoinWallet.sendTransactionNotification(this, result, request.amount, request.toAddress)

        return result
    } catch (e: Exception) {
        Timber.d("Error while submitting transaction: $e")

        return Result.Error(null, e.message)
    }
}
