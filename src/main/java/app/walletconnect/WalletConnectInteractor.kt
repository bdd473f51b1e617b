package app.walletconnect

import com.trustwallet.walletconnect.models.session.WCSession

/** Pairs with a dapp from its wc: URI and answers its session request. */
class WalletConnectInteractor(val wrapper: WalletConnectClientWrapper) {
    /** False when the text isn't a whole WalletConnect URI. */
    fun connect(uri: String): Boolean {
        val session = WCSession.from(uri) ?: return false
        wrapper.client.connect(session, wrapper.peerMeta)
        return true
    }

    fun approve(accounts: List<String>, chainId: Int) = wrapper.client.approveSession(accounts, chainId)
}
