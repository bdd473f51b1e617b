/*
 * Announces one transaction to a peer with an inventory message, then waits for the peer's getdata
 * asking for it, answers with the transaction and reports completion; a timeout check after 30
 * seconds also reports completion.
 */
package peer.task

import java.util.concurrent.TimeUnit
import peer.message.GetDataMessage
import peer.message.InvMessage
import peer.message.Message
import peer.message.TransactionMessage
import io.horizontalsystems.bitcoincore.models.FullTransaction
import app.callbacks.HashUtils

class SingleTransactionTask(val transaction: FullTransaction) : PeerTask() {

	init {
		timeoutMillis = TimeUnit.SECONDS.toMillis(30)
	}

	override fun describe(): String {
		return "transaction: ${HashUtils.toHexString(transaction.header.hash)}"
	}

	override fun handleMessage(message: Message): Boolean {
		// Only a getdata item of type 1 whose hash equals this transaction's header hash counts.
		val isExpectedMessage = message is GetDataMessage && message.items.any {
			it.type == 1 && it.hash.contentEquals(transaction.header.hash)
		}.also { isExpected ->
			if (isExpected) {
				requester?.sendMessage(TransactionMessage(transaction, 0))
				listener?.onTaskCompleted(this)
			}
		}
		return isExpectedMessage
	}

	override fun onTaskCompleted() {
		listener?.onTaskCompleted(this)
	}

	fun start() {
		val message =  InvMessage(1, transaction.header.hash)
		requester?.sendMessage(message)
		markStarted()
	}

}
