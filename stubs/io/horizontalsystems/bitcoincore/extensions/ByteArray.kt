// Stands in for the hex extensions of io.horizontalsystems.bitcoincore.extensions (bitcoin-kit-android):
// block and transaction hashes are kept in internal byte order and shown reversed.
package io.horizontalsystems.bitcoincore.extensions

import org.bitcoinj.core.Utils

fun ByteArray.toReversedHex(): String = Utils.HEX.encode(reversedArray())

fun String.toReversedByteArray(): ByteArray = Utils.HEX.decode(this).reversedArray()
