package dh

import io.horizontalsystems.bitcoincore.extensions.toReversedHex

/** The bitcoin kit's byte-array hex extension for callers that name an object. */
object HexConverter {
    fun toHex(bytes: ByteArray): String = bytes.toReversedHex()
}
