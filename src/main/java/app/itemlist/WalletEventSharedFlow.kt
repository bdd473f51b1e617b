package app.itemlist

import api.model.WalletEvent
import api.model.toBalance
import api.model.toSyncStatus
import api.model.toTransactions
import io.horizontalsystems.bitcoincore.BitcoinCore
import io.horizontalsystems.bitcoinkit.BitcoinKit
import ol.l_2
import ol.m_2
import pl.b_2
import pl.g_2
import po.a_2
import wallet.Coin
import wallet.SyncState

/**
 * Emits the initial status, then sets the listener on bitcoinKit; when bitcoinKit is null no
 * listener is set and only that first event can appear.
 */
internal suspend fun BitcoinWallet.collectWalletEvents() = b_2<WalletEvent> {
    a_2.a("BitcoinWallet - begin wallet event flow")
    // A stored status of 2 emits ApiSyncing at 0 before any kit callback arrives.
    if (userAccount.getCoinSyncStatus(Coin.BTC) == 2) {
        q(WalletEvent.OnSyncStatus(SyncState.ApiSyncing(Coin.BTC, 0)))
    }

    this@collectWalletEvents.bitcoinKit?.setListener(object : BitcoinKit.Listener {
        override fun onTransactionsUpdate(
            inserted: List<gh.u_2>,
            updated: List<gh.u_2>,
        ) {
            super.onTransactionsUpdate(inserted, updated)
            // Transaction and balance callbacks forward only while the stored status is 1; events
            // arriving in any other state are dropped, not replayed later.
            if (userAccount.getCoinSyncStatus(Coin.BTC) == 1) {
                if (inserted.isNotEmpty()) {
                    this@b_2.q(WalletEvent.OnNewTransaction(inserted.toTransactions(Coin.BTC)))
                }

                if (updated.isNotEmpty()) {
                    this@b_2.q(WalletEvent.OnUpdateTransaction(updated.toTransactions(Coin.BTC)))
                }
            }
        }

        override fun onTransactionsDelete(hashes: List<String>) {
            super.onTransactionsDelete(hashes)
            if (userAccount.getCoinSyncStatus(Coin.BTC) == 1) {
                this@b_2.q(WalletEvent.OnDeleteTransaction(hashes))
            }
        }

        override fun onBalanceUpdate(balance: gh.b_2) {
            super.onBalanceUpdate(balance)
            if (userAccount.getCoinSyncStatus(Coin.BTC) == 1) {
                this@b_2.q(WalletEvent.OnUpdateBalance(balance.toBalance(Coin.BTC)))
            }
        }

        override fun onLastBlockInfoUpdate(blockInfo: gh.f_2) {
            super.onLastBlockInfoUpdate(blockInfo)
        }

        override fun onKitStateUpdate(state: BitcoinCore.a_2) {
            super.onKitStateUpdate(state)
            a_2.a("BitcoinWallet: onKitStateUpdate %s", state.toSyncStatus())

            val syncState = state.toSyncStatus()
            // Stored before emitting, so the status-1 checks in the other callbacks follow this
            // state.
            userAccount.setCoinSyncStatus(Coin.BTC, syncState)

            if (syncState is SyncState.Synced) {
                analytics.logEvent("BTC_SYNC_FINISH_SYNC", null)
            }

            this@b_2.q(WalletEvent.OnSyncStatus(state.toSyncStatus()))
        }
    })

    l_2.a(this, m_2.A)
}.b(object : g_2<WalletEvent> {
    override suspend fun a(value: WalletEvent) {
        errorChannel.a(value)
    }
})
