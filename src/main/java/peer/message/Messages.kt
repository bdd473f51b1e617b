package peer.message

import peer.inventory.InventoryItem
import io.horizontalsystems.bitcoincore.models.FullTransaction

/** A bitcoin P2P network message. */
interface Message

/** inv: announces inventory items (type 1 a transaction, type 2 a block or merkle block). */
class InvMessage(val items: List<InventoryItem>) : Message {
    constructor(type: Int, hash: ByteArray) : this(listOf(InventoryItem(type, hash)))
}

/** getblocks: asks for the block hashes after the locator hashes, up to hashStop (zeros: as many as allowed). */
class GetBlocksMessage(val hashes: List<ByteArray>, val version: Int, val hashStop: ByteArray) : Message

/** getdata: asks for the listed items. */
class GetDataMessage(val items: List<InventoryItem>) : Message

/** tx: carries one transaction. */
class TransactionMessage(val transaction: FullTransaction, val size: Int) : Message
