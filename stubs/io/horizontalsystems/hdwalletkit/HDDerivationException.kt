// Stands in for io.horizontalsystems.hdwalletkit.HDDerivationException (hd-wallet-kit-android).
package io.horizontalsystems.hdwalletkit

class HDDerivationException(message: String) : Exception(message)
