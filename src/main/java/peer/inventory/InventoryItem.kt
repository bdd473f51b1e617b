package peer.inventory

/** An inventory vector: the item's type and hash. */
class InventoryItem(val type: Int, val hash: ByteArray)
