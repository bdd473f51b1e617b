package dh

import io.horizontalsystems.bitcoincore.extensions.toReversedHex

/** The bitcoin kit's byte-array extensions under their shrunk name. */
object a_2 {
    fun a(bytes: ByteArray): String = bytes.toReversedHex()
    fun toHex(bytes: ByteArray): String = a(bytes)
}
