// Stands in for io.horizontalsystems.hdwalletkit.HDWallet (hd-wallet-kit-android): only its Purpose,
// the BIP number that picks the derivation path m/purpose'/0'/0' and the address type.
package io.horizontalsystems.hdwalletkit

class HDWallet {
    enum class Purpose(val value: Int) { BIP84(84) }
}
