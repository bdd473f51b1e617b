/*
 * Passes the synced coin to the view model, but only while BTC is selected.
 */
package portfolio

import wallet.Coin
import wallet.SyncState

suspend fun refreshBtcSyncStatus(viewModel: CryptoWalletViewModel, event: SyncState) {
    if (viewModel.selectedCoin.value == Coin.BTC) {
        viewModel.updateCoin((event as SyncState.Synced).coin)
    }
}
