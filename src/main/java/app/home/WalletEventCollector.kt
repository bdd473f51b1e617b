/*
 * Collects wallet events for the portfolio view model. A Synced status or a balance update reloads
 * the portfolio, and a NotSynced status starts the bitcoin wallet sync again. An initialization
 * error writes an error message and the ERROR snackbar state into balancesState, then sends a
 * DismissEvent. Syncing and ApiSyncing states and the transaction events are only logged. Any
 * other event falls into the empty else branch and is ignored.
 */
package app.home

import api.model.WalletEvent
import app.base.ViewEvent
import app.logging.Logger
import app.lottie.MessageType
import com.veldelia.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import wallet.SyncState

internal class WalletEventCollector internal constructor(private val viewModel: PortfolioViewModel) : FlowCollector<WalletEvent> {


    override suspend fun emit(value: WalletEvent) {
        when (value) {
            is WalletEvent.OnSyncStatus -> {
                when (val syncStatus = value.status) {
                    is SyncState.Syncing -> {
                        Logger.debug("[Syncing] progress: ${syncStatus.progress}")
                    }
                    is SyncState.Synced -> {
                        Logger.debug("[Syncing] Wallet synced")
                        viewModel.loadPortfolio()
                    }
                    is SyncState.NotSynced -> {
                        Logger.debug("[Syncing] wallet not synced: ${syncStatus.message} \n re-syncing wallet...")
                        // Each NotSynced report restarts the sync, so a wallet that keeps failing
                        // keeps triggering new syncs through this collector.
                        viewModel.coreWallet.bitcoinWallet.startSync()
                    }
                    is SyncState.ApiSyncing -> {
                        Logger.debug("[Syncing] Api sync for transaction: ${syncStatus.transaction}")
                    }
                }
            }
            is WalletEvent.OnUpdateTransaction -> {
                Logger.debug("Transactions updated")
            }
            is WalletEvent.OnNewTransaction -> {
                Logger.debug("Transactions inserted")
            }
            is WalletEvent.OnDeleteTransaction -> {
                Logger.debug("Transactions deleted")
            }
            is WalletEvent.OnWalletInitializationError -> {
                Logger.error("Error while initializing wallet: ${value.coin.name}")
                // MutableStateFlow.update applies the copy atomically, so concurrent writers
                // cannot drop this error. Only the two named fields change.
                viewModel.balancesState.update {
                    it.copy(
                        errorMessageId = R.string.error_failed_to_init,
                        snackBarState = MessageType.ERROR
                    )
                }
                // Sent after the state update, so the error is already in balancesState when the
                // event goes out.
                viewModel.sendEvent(ViewEvent.DismissEvent)

            }
            is WalletEvent.OnUpdateBalance -> {
                Logger.debug("updated balance: ${value.balance.spendable}")
                viewModel.loadPortfolio()
            }
            else -> {}
        }
    }

}
