package bb

import io.horizontalsystems.bitcoincore.extensions.toReversedByteArray

/** The bitcoin kit's string extensions under their shrunk name. */
object x9_2 {
    fun Y(hex: String): ByteArray = hex.toReversedByteArray()
}
