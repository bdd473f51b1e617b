/*
 * Sealed set of wallet connection states: idle, reset, an authorization request with peer
 * metadata, a disconnection, or an error with its reason.
 */
package app.wallet.state

import com.trustwallet.walletconnect.models.WCPeerMeta

sealed class ConnectionState {
    object Idle : ConnectionState()
    object Reset : ConnectionState()
    data class RequestAuthorization(val peerMeta: WCPeerMeta) : ConnectionState()
    data class Disconnected(val appName: String? = "") : ConnectionState()
    data class Error(val appName: String?, val reason: String) : ConnectionState()
}
