// Stand-in for the WalletConnect v1 bridge server: a WebSocket server on 127.0.0.1 (plain ServerSocket, RFC 6455)
// that relays each "pub" message to the sockets subscribed ("sub") to its topic, and keeps it in memory until a
// subscriber comes when there is none yet. Its url is the "bridge" of a wc: URI.
package bridge

import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import okio.ByteString.Companion.encodeUtf8

class WalletConnectBridge private constructor(private val server: ServerSocket) : Closeable {
    val url: String
        get() = "http://127.0.0.1:${server.localPort}"

    private val peers = HashSet<Peer>()
    private val subscribers = HashMap<String, MutableSet<Peer>>()
    private val pending = HashMap<String, MutableList<String>>()

    private class Peer(val socket: Socket) {
        private val output = DataOutputStream(socket.getOutputStream().buffered())

        @Synchronized
        fun send(text: String) = send(OP_TEXT, text.toByteArray())

        @Synchronized
        fun send(opcode: Int, payload: ByteArray) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> output.apply { write(126); writeShort(payload.size) }
                else -> output.apply { write(127); writeLong(payload.size.toLong()) }
            }
            output.write(payload)
            output.flush()
        }
    }

    private fun exchange(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        if (!handshake(input, socket)) return
        val peer = Peer(socket)
        synchronized(this) { peers.add(peer) }
        try {
            while (true) relay(peer, readMessage(input, peer) ?: break)
        } catch (e: IOException) {
            // the peer went away
        } finally {
            synchronized(this) {
                peers.remove(peer)
                subscribers.values.forEach { it.remove(peer) }
            }
        }
    }

    private fun relay(peer: Peer, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        val topic = message["topic"].asString
        when (message["type"].asString) {
            "sub" -> {
                val queued = synchronized(this) {
                    subscribers.getOrPut(topic) { HashSet() }.add(peer)
                    pending.remove(topic)
                }
                queued?.forEach(peer::send)
            }
            "pub" -> {
                val targets = synchronized(this) {
                    subscribers[topic].orEmpty().toList().also {
                        if (it.isEmpty()) pending.getOrPut(topic) { ArrayList() }.add(text)
                    }
                }
                targets.forEach { it.send(text) }
            }
        }
    }

    /** Answers the HTTP upgrade request; false when it isn't a WebSocket request. */
    private fun handshake(input: DataInputStream, socket: Socket): Boolean {
        var key: String? = null
        while (true) {
            val line = readLine(input) ?: return false
            if (line.isEmpty()) break
            val (name, value) = line.split(":", limit = 2).takeIf { it.size == 2 } ?: continue
            if (name.trim().equals("Sec-WebSocket-Key", ignoreCase = true)) key = value.trim()
        }
        val output = socket.getOutputStream()
        // Any request without a Sec-WebSocket-Key gets a 400 here, whereas the WalletConnect
        // bridge also answers plain HTTP requests such as GET /hello.
        if (key == null) {
            output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return false
        }
        val accept = (key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encodeUtf8().sha1().base64()
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
        )
        output.flush()
        return true
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return null
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** The next whole text message; answers pings and a close; null once the peer closes. */
    private fun readMessage(input: DataInputStream, peer: Peer): String? {
        val message = ByteArrayOutputStream()
        while (true) {
            val head = input.read()
            if (head < 0) return null
            val second = input.readUnsignedByte()
            val length = when (val n = second and 0x7f) {
                126 -> input.readUnsignedShort()
                127 -> input.readLong().toInt()
                else -> n
            }
            // Unmasked client frames are accepted here, though RFC 6455 requires a server to close
            // the connection when a client frame arrives unmasked.
            val mask = if (second and 0x80 != 0) ByteArray(4).also(input::readFully) else null
            val payload = ByteArray(length).also(input::readFully)
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            // Frames with a reserved opcode are skipped silently, where RFC 6455 has the endpoint
            // fail the connection.
            when (head and 0x0f) {
                OP_CLOSE -> {
                    peer.send(OP_CLOSE, payload)
                    return null
                }
                OP_PING -> peer.send(OP_PONG, payload)
                OP_CONTINUATION, OP_TEXT -> {
                    message.write(payload)
                    if (head and 0x80 != 0) return message.toString(Charsets.UTF_8)
                }
            }
        }
    }

    override fun close() {
        server.close()
        synchronized(this) { peers.toList() }.forEach { it.socket.close() }
    }

    companion object {
        private const val OP_CONTINUATION = 0x0
        private const val OP_TEXT = 0x1
        private const val OP_CLOSE = 0x8
        private const val OP_PING = 0x9
        private const val OP_PONG = 0xA

        /** Starts a bridge on 127.0.0.1, on the given port or else a free one. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): WalletConnectBridge {
            val bridge = WalletConnectBridge(ServerSocket(port, 50, InetAddress.getLoopbackAddress()))
            thread(isDaemon = true, name = "wc-bridge") {
                while (true) {
                    val socket = try {
                        bridge.server.accept()
                    } catch (e: IOException) {
                        break
                    }
                    thread(isDaemon = true, name = "wc-bridge-peer") { socket.use(bridge::exchange) }
                }
            }
            return bridge
        }
    }
}
