package app.itemlist

import androidx.compose.ui.platform.t_2
import app.wallet.tx.s_2
import li.l_2
import po.a_2
import wallet.Result
import wallet.Status
import wallet.Transaction

internal suspend fun BitcoinWallet.submitTransactionTask(request: Transaction.BitcoinTransaction): Result {
    try {
        val kitW = kit?.let {
            it.send(
                request.toAddress,
                request.amount,
                feeRate = request.feeRate,
                sortType = s_2.Bip69
            )
        }

        val result = kitW?.let {
            // Only 3 maps to Error; any other value still returns Success with the txid.
            val status = when (kitW.a.k) {
                3 -> Status.Error()
                else -> Status.Idle
            }

            return@let Result.Success(
                txid = t_2.e(l_2.R(kitW.a().a), false),
                status = status
            )
        } ?: Result.Failure(null, null)

        sendTransactionNotification(result, request.amount, request.toAddress)

        return result
    } catch (e: Exception) {
        a_2.a("Error while submitting transaction: $e")

        return Result.Failure(null, e.message)
    }
}
