/*
 * Bottom-sheet state: transactions grouped under string keys, plus a wallet sync status that
 * defaults to null.
 */
package app.ui.address

import app.wallet.model.BottomSheetTransaction
import wallet.SyncState

data class CryptoSheetState(
    val transactions: Map<String, List<BottomSheetTransaction>> = emptyMap(),
    val walletSyncStatus: SyncState? = null
)
