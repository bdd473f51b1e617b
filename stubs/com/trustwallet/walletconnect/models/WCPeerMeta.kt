// Stand-in for TrustWallet's WalletConnect v1 client (wallet-connect-kotlin, JitPack only): the peer's metadata.
package com.trustwallet.walletconnect.models

data class WCPeerMeta @JvmOverloads constructor(
    val name: String,
    val url: String,
    val description: String? = null,
    val icons: List<String> = listOf("")
)
