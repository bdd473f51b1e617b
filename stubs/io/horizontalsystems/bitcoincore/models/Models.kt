// Stands in for the models of io.horizontalsystems.bitcoincore.models (bitcoin-kit-android) that the
// app reads: transactions, balance, last block, filters, sort order and the checkpoint block.
package io.horizontalsystems.bitcoincore.models

import io.horizontalsystems.bitcoincore.core.IPluginOutputData
import io.horizontalsystems.bitcoincore.storage.BlockHeader

enum class TransactionType { Incoming, Outgoing, SentToSelf }

enum class TransactionStatus(val code: Int) {
    NEW(1), RELAYED(2), INVALID(3);

    companion object {
        fun fromValue(code: Int): TransactionStatus? = entries.find { it.code == code }
    }
}

enum class TransactionFilterType { Incoming, Outgoing }

enum class TransactionDataSortType { None, Shuffle, Bip69 }

data class TransactionInputInfo(
    val mine: Boolean,
    val value: Long?,
    val address: String?
)

/**
 * Only mine, changeOutput and value are required. Address and plugin fields default to null.
 */
data class TransactionOutputInfo(
    val mine: Boolean,
    val changeOutput: Boolean,
    val value: Long,
    val address: String? = null,
    val pluginId: Byte? = null,
    val pluginData: IPluginOutputData? = null,
    val pluginDataString: String? = null
)

class TransactionInfo(
    val uid: String,
    val transactionId: String,
    val transactionIndex: Int,
    val inputs: List<TransactionInputInfo>,
    val outputs: List<TransactionOutputInfo>,
    val amount: Long,
    val type: TransactionType,
    val fee: Long?,
    val blockHeight: Int?,
    val timeStamp: Long,
    val status: TransactionStatus,
    val conflictingTxHash: String? = null
)

data class BalanceInfo(val spendable: Long, val unspendable: Long)

data class BlockInfo(val headerHash: String, val height: Int, val timestamp: Long?)

/** A checkpoint block: hashes in internal (reversed) byte order. */
class Block() {
    var version = 0
    var previousBlockHash = byteArrayOf()
    var merkleRoot = byteArrayOf()
    var timestamp = 0L
    var bits = 0L
    var nonce = 0L
    var headerHash = byteArrayOf()
    var height = 0

    constructor(header: BlockHeader, height: Int) : this() {
        version = header.version
        previousBlockHash = header.previousBlockHeaderHash
        merkleRoot = header.merkleRoot
        timestamp = header.timestamp
        bits = header.bits
        nonce = header.nonce
        headerHash = header.hash
        this.height = height
    }
}

/** A sent transaction: its header holds the hash (internal byte order) and the status code. */
class FullTransaction(val header: Header) {
    class Header(val hash: ByteArray, val status: Int)
}
