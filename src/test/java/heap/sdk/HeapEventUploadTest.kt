/*
 * Checks the analytics upload path against a local com.sun HttpServer on a free port. The first
 * test queues a full batch of named events, decodes the gzipped protobuf body the server receives,
 * then waits for the frozen_event table to empty. The second points HttpEventSender at a /track
 * that answers 500 and checks the status and error its callback gets.
 */
package heap.sdk

import android.app.Application
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.CodedInputStream
import com.heapanalytics.android.internal.c0_2
import com.heapanalytics.android.internal.p_2
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import com.heapanalytics.android.internal.`EventProtos$MessageBatch` as MessageBatch
import core.Request
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeapEventUploadTest {

    @Test
    fun trackedEventsAreStoredThenPostedAsOneBatchAndDeleted() {
        val batches = LinkedBlockingQueue<List<String>>()
        // Port 0 lets the OS pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/track") { exchange ->
            val names = ArrayList<String>()
            val batch = CodedInputStream.newInstance(GZIPInputStream(exchange.requestBody))
            // readTag() returns 0 at the end of the stream. Each outer field is read as
            // length-delimited bytes holding one event message, and only the first field of each
            // message is read.
            while (batch.readTag() != 0) {
                val message = CodedInputStream.newInstance(batch.readByteArray())
                message.readTag() // field 1: the event name
                names.add(message.readString())
            }
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
            // Added after the reply, so the test thread sees the names only once the request has
            // been answered.
            batches.add(names)
        }
        server.createContext("/user_properties") { it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        try {
            System.setProperty("servers", "heap=http://127.0.0.1:${server.address.port}")
            val context = ApplicationProvider.getApplicationContext<Application>()
            p_2.c(context, "test", false)
            // Exactly BATCH_SIZE events named event0 upward; the assertion below expects all of
            // them in one request, in order.
            repeat(c0_2.BATCH_SIZE) { p_2.d("event$it", mapOf("n" to "$it")) }

            // poll gives null after 20 seconds without a request, and the comparison then fails.
            val sent = batches.poll(20, TimeUnit.SECONDS)
            assertEquals((0 until c0_2.BATCH_SIZE).map { "event$it" }, sent)

            val db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("heap_events_test.db").path, null, SQLiteDatabase.OPEN_READONLY)
            var left = DatabaseUtils.queryNumEntries(db, "frozen_event")
            val deadline = System.currentTimeMillis() + 5000
            // Rows may still be deleted after the reply, so the count is polled every 50 ms for up
            // to five seconds.
            while (left > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                left = DatabaseUtils.queryNumEntries(db, "frozen_event")
            }
            assertEquals(0L, left)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun rejectedPostStillReportsItsStatusWithTheError() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/track") { it.sendResponseHeaders(500, -1); it.close() }
        server.start()
        try {
            var status = 0
            var error: Exception? = null
            val url = URL("http://127.0.0.1:${server.address.port}/track")
            HttpEventSender<MessageBatch, MessageBatch>(url, -1, -1)
                .send(Request(MessageBatch(emptyList())) { code, _, _, e -> status = code; error = e })
            assertEquals(500, status)
            assertNotNull(error)
        } finally {
            server.stop(0)
        }
    }
}
