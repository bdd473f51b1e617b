package app.walletconnect

import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.models.WCPeerMeta

/** The WalletConnect client and the metadata this wallet shows to the dapps it pairs with. */
class WalletConnectClientWrapper(val client: WCClient, val peerMeta: WCPeerMeta)
