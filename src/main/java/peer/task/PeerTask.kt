/*
 * Base for a request to one peer: a subclass sends through requester, matches replies in
 * handleMessage and reports through listener, while checkTimeout calls onTaskCompleted once
 * timeoutMillis has passed since markStarted.
 */
package peer.task

import io.horizontalsystems.bitcoincore.blocks.InvalidMerkleBlockException
import peer.message.Message

open class PeerTask() {
	var listener: PeerTaskListener? = null
	var requester: PeerTaskRequester? = null
	var startTime: Long? = null
	var timeoutMillis: Long? = null

	@Throws(InvalidMerkleBlockException::class)
	open fun handleMessage(message: Message): Boolean = false

	// Called by checkTimeout once the allowed time has passed
	open fun onTaskCompleted() {}
	open fun describe(): String = ""

	/**
	 * Does nothing until both markStarted and a timeout are set; e.g. a 30000 ms timeout fires on
	 * the first check after 30001 ms.
	 */
	open fun checkTimeout() {
		val startTime = this.startTime
		val millis = timeoutMillis
		if (millis != null && startTime != null) {
			val currentTime = System.currentTimeMillis()
			if (currentTime - startTime > millis) {
				onTaskCompleted()
			}
		}
	}

	fun markStarted() {
		startTime = System.currentTimeMillis()
	}


	interface PeerTaskListener {
		fun onTaskCompleted(task: PeerTask)
		fun onTaskFailed(task: PeerTask, error: Exception)
	}

	interface PeerTaskRequester {
		fun sendMessage(message: Message)
		fun getPeerHeight(): Int
	}

}
