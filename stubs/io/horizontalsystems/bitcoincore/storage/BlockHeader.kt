// Stands in for io.horizontalsystems.bitcoincore.storage.BlockHeader (bitcoin-kit-android).
package io.horizontalsystems.bitcoincore.storage

class BlockHeader(
    val version: Int,
    val previousBlockHeaderHash: ByteArray,
    val merkleRoot: ByteArray,
    val timestamp: Long,
    val bits: Long,
    val nonce: Long,
    val hash: ByteArray
)
