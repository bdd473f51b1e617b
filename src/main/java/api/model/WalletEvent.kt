/*
 * Closed set of wallet events, each carrying one payload: a sync state, a balance, inserted or
 * updated transaction lists, deleted transaction identifiers as strings, or the coin whose wallet
 * failed to start.
 */
package api.model

import wallet.Balance
import wallet.Coin
import wallet.SyncState
import wallet.TransactionData

/**
 * Being sealed, a when over WalletEvent can cover every case without an else branch.
 */
sealed class WalletEvent {

    data class OnSyncStatus(
        val status: SyncState
    ) : WalletEvent()

    data class OnUpdateBalance(
        val balance: Balance
    ) : WalletEvent()

    data class OnNewTransaction(
        val insertedTransactions: List<TransactionData>
    ) : WalletEvent()

    data class OnUpdateTransaction(
        val updatedTransactions: List<TransactionData>
    ) : WalletEvent()

    data class OnDeleteTransaction(
        val deletedTransactions: List<String>
    ) : WalletEvent()

    data class OnWalletInitializationError(
        val coin: Coin
    ) : WalletEvent()
}
