/*
 * Sends a getblocks request built from the expected hashes and waits for an inventory listing
 * enough type 2 items, keeping the longest such list in receivedHashes. The timeout scales with
 * how many hashes are expected, and either enough items or the timeout reports completion to the
 * listener.
 */
package peer.task

import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import peer.message.GetBlocksMessage
import peer.message.InvMessage
import peer.message.Message

class MerkleBlockTask(val expectedHashes: List<ByteArray>, expectedHashesCount: Int) : PeerTask() {

	/**
	 * Clamped to 6..500, e.g. 3 becomes 6 and 2000 becomes 500.
	 */
	val expectedHashesMinCount = min(MAX_EXPECTED_HASHES_MIN_COUNT, max(MIN_EXPECTED_HASHES_COUNT, expectedHashesCount))

	var receivedHashes: List<ByteArray> = emptyList()

	init {
		// Scales 10 s by the share of 500, floored at one second: 250 gives 5000 ms, 6 gives 120
		// ms raised to 1000.
		timeoutMillis = max(TimeUnit.SECONDS.toMillis(1), ((MAX_IDLE_TIME_MILLIS * expectedHashesMinCount).toDouble() / MAX_EXPECTED_HASHES_MIN_COUNT).toLong())
	}

	override fun describe(): String {
		return "expectedHashesMinCount: $expectedHashesMinCount; allowedIdleTime: ${timeoutMillis}"
	}

	override fun handleMessage(message: Message): Boolean {
		if (message !is InvMessage) return false

		val merkleBlockHashes = message.items
			.filter { it.type == 2 }
			.map { it.hash }

		if (merkleBlockHashes.isEmpty()) return false

		// An inventory containing an expected hash is accepted without being recorded
		val hasExpectedHash = merkleBlockHashes.any { merkleBlockHash ->
			expectedHashes.any { expectedHash -> expectedHash.contentEquals(merkleBlockHash) }
		}

		if (hasExpectedHash) return true

		// Keeps only the largest inventory seen, so a shorter later one does not replace it.
		if (merkleBlockHashes.size > receivedHashes.size) {
			receivedHashes = merkleBlockHashes
		}

		if (merkleBlockHashes.size >= expectedHashesMinCount) {
			listener?.onTaskCompleted(this)
		}

		return true
	}

	override fun onTaskCompleted() {
		listener?.onTaskCompleted(this)
	}

	fun start() {
		requester?.let { requester ->
			val message = GetBlocksMessage(expectedHashes, PROTOCOL_VERSION, ByteArray(32))
			requester.sendMessage(message)
		}
		markStarted()
	}
}

private const val MAX_IDLE_TIME_MILLIS = 10 * 1000L
private const val MIN_EXPECTED_HASHES_COUNT = 6
private const val MAX_EXPECTED_HASHES_MIN_COUNT = 500
// getblocks starts with the protocol version the node speaks (the bitcoin kit's)
private const val PROTOCOL_VERSION = 70014
