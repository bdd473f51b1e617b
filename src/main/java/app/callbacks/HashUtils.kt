package app.callbacks

import io.horizontalsystems.bitcoincore.extensions.toReversedHex

object HashUtils {
    /** A hash kept in internal byte order, shown as bitcoin shows it (reversed hex). */
    fun toHexString(hash: ByteArray): String = hash.toReversedHex()
}
