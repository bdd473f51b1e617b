/*
 * Represents a decryption outcome: either the decrypted string or a failure reason.
 */
package app.crypto

sealed class DecryptionResult {

    data class Success(val decryptedData: String) : DecryptionResult()

    data class Error(val reason: CryptoFailureReason) : DecryptionResult()

}
