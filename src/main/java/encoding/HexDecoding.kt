package encoding

import org.web3j.utils.Numeric

/** "0x"-prefixed or bare hex; an odd length reads as if led by a zero. */
fun String.hexToBytes(): ByteArray = Numeric.hexStringToByteArray(this)
