/*
 * Appends a wallet transaction to a per-symbol list of pending transactions kept in the user's
 * account store.
 */
package wallet.pending

import app.account.SecureUserAccount
import app.account.UserAccount
import app.core.CommonUtils
import app.wallet.model.BottomSheetTransaction

class PendingTransactionStore(
    val userAccount: UserAccount,
    devUserAccount: SecureUserAccount
){

    fun addPendingTransaction(
        transaction: BottomSheetTransaction,
        symbol: String
    ) {
        // This is the pending transactions store key
        val key = CommonUtils.joinWithDash("pending-crypto-transactions-key", symbol)
        val accountStore = userAccount.accountStore
        // The list is read, extended and written back under the same key, so the existing entries
        // for that symbol are kept and the new transaction goes at the end.
        accountStore.getTransactionList(key).also {
            it.add(element = transaction)
            accountStore.saveTransactionList(key, it)
        }
    }

}
