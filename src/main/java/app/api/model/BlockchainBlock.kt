/*
 * Data class of block header fields: hashes and merkle root as strings; bits, nonce and timestamp
 * as Long; height and version as Int.
 */
package app.api.model

import ff.b_2

data class BlockchainBlock(
    @field:b_2("bits") val bits: Long,
    @field:b_2("headerHash") val headerHash: String,
    @field:b_2("height") val height: Int,
    @field:b_2("merkleRoot") val merkleRoot: String,
    @field:b_2("nonce") val nonce: Long,
    @field:b_2("previousBlockHash") val previousBlockHash: String,
    @field:b_2("timestamp") val timestamp: Long,
    @field:b_2("version") val version: Int
)
