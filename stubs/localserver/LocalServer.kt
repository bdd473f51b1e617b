// Base of the local stand-in servers (JDK com.sun.net.httpserver on 127.0.0.1, ephemeral port): each
// request is answered from the server's in-memory state, one request at a time.
package localserver

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

abstract class LocalServer {
    private var server: HttpServer? = null

    /** e.g. http://127.0.0.1:40123/ once started. */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                val (code, text) = try {
                    synchronized(this@LocalServer) { answer(exchange.requestMethod, exchange.requestURI, body) }
                } catch (e: Exception) {
                    400 to (e.message ?: e.toString())
                }
                val bytes = text.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(code, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    protected fun query(uri: URI): Map<String, String> = (uri.rawQuery ?: "").split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** Returns the HTTP status and the body. */
    protected abstract fun answer(method: String, uri: URI, body: String): Pair<Int, String>
}
