// Stands in for wallet.core.jni.CoinType (Trust Wallet Core): the coins the app derives keys for, each
// with its BIP44 path (hardened steps marked '); Stellar's path is fixed by SEP-0005.
package wallet.core.jni

enum class CoinType(val derivationPath: String) {
    ETHEREUM("m/44'/60'/0'/0/0"),
    STELLAR("m/44'/148'/0'")
}
