/*
 * Checks two peer tasks against a fake peer that records every sent message and completed task,
 * and rethrows any task failure so that it fails the test. Each task gets that peer through
 * attached() before start(). The test then feeds it messages and checks which ones handleMessage
 * accepts and when the task reports completion.
 */
package peer.task

import io.horizontalsystems.bitcoincore.models.FullTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import peer.inventory.InventoryItem
import peer.message.GetDataMessage
import peer.message.InvMessage
import peer.message.Message
import peer.message.TransactionMessage

class PeerTasksTest {
    private val sent = mutableListOf<Message>()
    private val completed = mutableListOf<PeerTask>()
    private val peer = object : PeerTask.PeerTaskRequester, PeerTask.PeerTaskListener {
        override fun sendMessage(message: Message) { sent += message }
        override fun getPeerHeight() = 800_000
        override fun onTaskCompleted(task: PeerTask) { completed += task }
        override fun onTaskFailed(task: PeerTask, error: Exception) = throw error
    }

    /**
     * The 32-byte hash is the given byte repeated, so tx(7) has the hash 07 07 … 07.
     */
    private fun tx(byte: Int) = FullTransaction(FullTransaction.Header(ByteArray(32) { byte.toByte() }, 0))

    private fun <T : PeerTask> T.attached() = apply { requester = peer; listener = peer }

    @Test
    fun transactionsTaskRequestsEachHashAndCompletesWhenAllArrived() {
        val a = tx(1)
        val b = tx(2)
        val task = TransactionsTask(listOf(a.header.hash, b.header.hash)).attached()
        task.start()
        val request = sent.single() as GetDataMessage
        assertEquals(listOf(1, 1), request.items.map { it.type })

        assertTrue(task.handleMessage(TransactionMessage(b, 0)))
        assertTrue(completed.isEmpty())
        // A repeat of a transaction that was already received is refused and not counted again.
        assertFalse(task.handleMessage(TransactionMessage(b, 0)))
        assertTrue(task.handleMessage(TransactionMessage(a, 0)))
        // Received transactions keep their arrival order (b before a), not the order they were
        // requested in.
        assertEquals(listOf(b, a), task.receivedTransactions)
        assertSame(task, completed.single())
    }

    @Test
    fun singleTransactionTaskAnnouncesAndAnswersTheRequestForIt() {
        val t = tx(7)
        val task = SingleTransactionTask(t).attached()
        task.start()
        assertTrue((sent.single() as InvMessage).items.single().hash.contentEquals(t.header.hash))

        assertFalse(task.handleMessage(GetDataMessage(listOf(InventoryItem(1, ByteArray(32))))))
        // Passing a copied hash shows the request is matched on content, not on array identity.
        assertTrue(task.handleMessage(GetDataMessage(listOf(InventoryItem(1, t.header.hash.copyOf())))))
        assertSame(t, (sent.last() as TransactionMessage).transaction)
        assertSame(task, completed.single())
        // tx(7) gives thirty-two 0x07 bytes, so the description is the prefix followed by "07"
        // repeated 32 times.
        assertEquals("transaction: " + "07".repeat(32), task.describe())
    }
}
