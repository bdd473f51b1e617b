/*
 * Input pointing at a previous output by hash and index; witness stays null until set.
 */
package app.wallet.tx

class TxInput(
    val previousOutputTxHash: ByteArray,
    val outputIndex: Long,
    var sigScript: ByteArray,
    var sequence: Long
) {
    var scriptData: ByteArray = byteArrayOf()
    var witness: ByteArray? = null

    var address: String = ""
    var merkleProof: List<ByteArray>? = emptyList()
}
