package app.itemlist

import crypto.bytesToHex
import io.horizontalsystems.bitcoincore.models.TransactionDataSortType
import timber.log.Timber
import wallet.Result
import wallet.Status
import wallet.Transaction

internal suspend fun BitcoinWallet.submitTransactionTask(request: Transaction.BitcoinTransaction): Result {
    try {
        val kitW = getKit()?.let {
            it.send(
                request.toAddress,
                request.amount,
                feeRate = request.feeRate,
                sortType = TransactionDataSortType.Bip69
            )
        }

        val result = kitW?.let {
            // Only 3 maps to Error; any other value still returns Success with the txid.
            val status = when (kitW.header.status) {
                3 -> Status.Error()
                else -> Status.Idle
            }

            return@let Result.Success(
                transactionHash = bytesToHex(kitW.header.hash.reversedArray(), false),
                status = status
            )
        } ?: Result.Error(null, null)

        BitcoinWallet.sendTransactionNotification(this, result, request.amount, request.toAddress)

        return result
    } catch (e: Exception) {
        Timber.d("Error while submitting transaction: $e")

        return Result.Error(null, e.message)
    }
}
