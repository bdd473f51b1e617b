// Stands in for wallet.core.jni.PrivateKey (Trust Wallet Core): the raw 32 key bytes.
package wallet.core.jni

class PrivateKey(private val bytes: ByteArray) {
    fun data(): ByteArray = bytes.copyOf()
}
