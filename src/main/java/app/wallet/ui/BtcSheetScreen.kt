/*
 * Renders the Bitcoin sheet body inside a section container, picking one view from the wallet sync
 * status. Syncing shows a determinate progress bar, NotSynced shows an error with a retry action,
 * ApiSyncing shows an indeterminate bar, and any other status shows the transaction list.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.listing.ProgressIndicator
import app.listing.SectionLayouts
import app.listing.TransactionList
import app.listing.showErrorWithRetry
import app.ui.address.CryptoSheetState
import com.veldelia.R
import wallet.SyncState

@Composable
fun BtcSheetContent(btcSheetState: CryptoSheetState, onTryAgainClicked: () -> Unit) {
    SectionLayouts.SectionContainer {
        when (val status = btcSheetState.walletSyncStatus) {
            is SyncState.Syncing -> {
                // The status progress is converted to Float here because the indicator takes a
                // Float.
                ProgressIndicator(
                    labelRes = R.string.syncing_bitcoin_wallet,
                    progress = status.progress.toFloat()
                )
            }

            is SyncState.NotSynced -> {
                showErrorWithRetry {
                    // Retry is left entirely to the caller.
                    onTryAgainClicked()
                }
            }

            is SyncState.ApiSyncing -> {
                ProgressIndicator(
                    labelRes = R.string.syncing_bitcoin_wallet,
                    determinate = false
                )
            }

            else -> TransactionList(transactions = btcSheetState.transactions)
        }
    }
}
