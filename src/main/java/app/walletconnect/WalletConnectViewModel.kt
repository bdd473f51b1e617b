/*
 * Mirrors a WalletConnect session in stateLiveData. The client callbacks set in init post the
 * dapp's request, a disconnect or a failure. connect posts an error for a link that isn't
 * WalletConnect, and approveSession posts Reset.
 */
package app.walletconnect

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.itemlist.CoreWallet
import app.wallet.state.ConnectionState
import dispatchers.DefaultDispatcherProvider
import wallet.Coin

/** The WalletConnect session: pairing, the dapp's request, approval with the wallet's Ethereum account, its end. */
class WalletConnectViewModel(
    analytics: AppsFlyerTracker,
    val interactor: WalletConnectInteractor,
    private val coreWallet: CoreWallet
) : AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {
    val stateLiveData = MutableLiveData<ConnectionState>(ConnectionState.Idle)
    /**
     * Kept from the session request so that later disconnect and error states can name the dapp;
     * it is null until a request arrives.
     */
    private var peerName: String? = null

    init {
        val client = interactor.wrapper.client
        // postValue can be called from any thread, so these callbacks work whatever thread the
        // client calls them on.
        client.onSessionRequest = { _, peer ->
            peerName = peer.name
            stateLiveData.postValue(ConnectionState.RequestAuthorization(peer))
        }
        client.onDisconnect = { _, _ -> stateLiveData.postValue(ConnectionState.Disconnected(peerName)) }
        client.onFailure = { stateLiveData.postValue(ConnectionState.Error(peerName, it.message ?: it.toString())) }
    }

    fun scopeContext() = exceptionHandler()

    fun connect(uri: Uri) {
        if (!interactor.connect(uri.toString())) {
            stateLiveData.postValue(ConnectionState.Error(null, "Not a WalletConnect link: $uri"))
        }
    }

    fun approveSession() {
        // listOfNotNull sends an empty account list when the wallet has no ETH address; chain id 1
        // is Ethereum mainnet.
        interactor.approve(listOfNotNull(coreWallet.getAddress(Coin.ETH)), MAINNET_CHAIN_ID)
        stateLiveData.postValue(ConnectionState.Reset)
    }

    companion object {
        private const val MAINNET_CHAIN_ID = 1
    }
}
