/*
 * Fetches transactions by hash: start sends one getdata for every pending hash, each matching
 * reply moves its hash out of pendingHashes into receivedTransactions, and completion is reported
 * once none remain.
 */
package peer.task

import peer.inventory.InventoryItem
import peer.message.GetDataMessage
import peer.message.Message
import peer.message.TransactionMessage
import io.horizontalsystems.bitcoincore.models.FullTransaction

class TransactionsTask(hashes: List<ByteArray>) : PeerTask() {

	val pendingHashes = hashes.toMutableList()
	var receivedTransactions = mutableListOf<FullTransaction>()

	override fun describe(): String {
		return "hashesCount: ${pendingHashes.size}; receivedTransactionsCount: ${receivedTransactions.size}"
	}

	override fun handleMessage(message: Message): Boolean {
		if (message !is TransactionMessage) return false
		val expectedTransaction = message.transaction
		// A transaction not pending, including a repeat of one already received, is rejected with
		// false and not stored.
		val pendingHash = pendingHashes.firstOrNull { it.contentEquals(expectedTransaction.header.hash) } ?: return false

		pendingHashes.remove(pendingHash)
		receivedTransactions.add(expectedTransaction)
		if (pendingHashes.isEmpty()) {
			listener?.onTaskCompleted(this)
		}

		return true
	}


	fun start() {
		val message = GetDataMessage(pendingHashes.map { InventoryItem(1, it) })
		requester?.sendMessage(message)
		markStarted()
	}
}
