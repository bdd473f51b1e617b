// Stand-in for TrustWallet's WalletConnect v1 client (wallet-connect-kotlin, JitPack only): a session read from a
// "wc:topic@version?bridge=...&key=..." URI.
package com.trustwallet.walletconnect.models.session

import android.net.Uri

data class WCSession(val topic: String, val version: String, val bridge: String, val key: String) {
    companion object {
        /** The session the URI names, or null when it isn't a whole WalletConnect URI. */
        @JvmStatic
        fun from(from: String): WCSession? {
            if (!from.startsWith("wc:")) return null
            val uri = Uri.parse(from.replaceFirst("wc:", "wc://"))
            val bridge = uri.getQueryParameter("bridge") ?: return null
            val key = uri.getQueryParameter("key") ?: return null
            val topic = uri.userInfo ?: return null
            val version = uri.host ?: return null
            return WCSession(topic, version, bridge, key)
        }
    }
}
