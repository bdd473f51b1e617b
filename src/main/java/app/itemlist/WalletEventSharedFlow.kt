/*
 * Bridges BitcoinKit listener callbacks into a callbackFlow of WalletEvent and forwards each event
 * to errorChannel. Kit state updates write the coin's sync status into balanceStore. The
 * transaction and balance callbacks read that same value and forward events only when it equals 1.
 * So these callbacks are gated by the most recently stored kit state. Collection suspends until
 * the flow is closed.
 */
package app.itemlist

import api.model.WalletEvent
import api.model.toBalance
import api.model.toSyncStatus
import api.model.toTransactions
import io.horizontalsystems.bitcoincore.BitcoinCore
import io.horizontalsystems.bitcoincore.models.BalanceInfo
import io.horizontalsystems.bitcoincore.models.BlockInfo
import io.horizontalsystems.bitcoincore.models.TransactionInfo
import io.horizontalsystems.bitcoinkit.BitcoinKit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber
import wallet.Coin
import wallet.SyncState

internal suspend fun BitcoinWallet.collectWalletEvents() = callbackFlow<WalletEvent> {
    Timber.d("BitcoinWallet - begin wallet event flow")
    // When the stored status equals 2, an ApiSyncing event with 0 is queued before the listener is
    // attached.
    if (balanceStore.getCoinSyncStatus(Coin.BTC) == 2) {
        trySend(WalletEvent.OnSyncStatus(SyncState.ApiSyncing(Coin.BTC, 0)))
    }

    // If bitcoinKit is null, no listener is set, so only the initial event above can ever be
    // emitted.
    this@collectWalletEvents.bitcoinKit?.setListener(object : BitcoinKit.Listener {
        override fun onTransactionsUpdate(
            inserted: List<TransactionInfo>,
            updated: List<TransactionInfo>,
        ) {
            super.onTransactionsUpdate(inserted, updated)
            // Events that arrive while the stored status is not 1 are dropped, not queued for
            // later. trySend does not suspend, and its failure result is ignored.
            if (balanceStore.getCoinSyncStatus(Coin.BTC) == 1) {
                if (inserted.isNotEmpty()) {
                    this@callbackFlow.trySend(WalletEvent.OnNewTransaction(inserted.toTransactions(Coin.BTC)))
                }

                if (updated.isNotEmpty()) {
                    this@callbackFlow.trySend(WalletEvent.OnUpdateTransaction(updated.toTransactions(Coin.BTC)))
                }
            }
        }

        override fun onTransactionsDelete(hashes: List<String>) {
            super.onTransactionsDelete(hashes)
            if (balanceStore.getCoinSyncStatus(Coin.BTC) == 1) {
                this@callbackFlow.trySend(WalletEvent.OnDeleteTransaction(hashes))
            }
        }

        override fun onBalanceUpdate(balance: BalanceInfo) {
            super.onBalanceUpdate(balance)
            if (balanceStore.getCoinSyncStatus(Coin.BTC) == 1) {
                this@callbackFlow.trySend(WalletEvent.OnUpdateBalance(balance.toBalance(Coin.BTC)))
            }
        }

        // Block info updates are not forwarded as events.
        override fun onLastBlockInfoUpdate(blockInfo: BlockInfo) {
            super.onLastBlockInfoUpdate(blockInfo)
        }

        override fun onKitStateUpdate(state: BitcoinCore.KitState) {
            super.onKitStateUpdate(state)
            Timber.d("BitcoinWallet: onKitStateUpdate %s", state.toSyncStatus())

            val syncState = state.toSyncStatus()
            // The status is stored before the event is sent, so the gated callbacks immediately
            // see the new state.
            balanceStore.setCoinSyncStatus(Coin.BTC, syncState)

            if (syncState is SyncState.Synced) {
                // This is logged on every update that maps to Synced, not only the first one.
                analytics.logEvent("BTC_SYNC_FINISH_SYNC", null)
            }

            this@callbackFlow.trySend(WalletEvent.OnSyncStatus(state.toSyncStatus()))
        }
    })

    // Keeps the producer open until the collector is cancelled.
    awaitClose()
}.collect(object : FlowCollector<WalletEvent> {
    // Every event kind, not only errors, is emitted into errorChannel.
    override suspend fun emit(value: WalletEvent) {
        errorChannel.emit(value)
    }
})
