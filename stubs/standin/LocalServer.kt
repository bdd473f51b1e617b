// Base of the local stand-in servers (stand-ins for the app's remote HTTP APIs): a JDK HttpServer on 127.0.0.1 on an
// ephemeral port, JSON through Gson, state in memory. start() and stop() run it; baseUrl ends with "/".
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves each request on a loopback port the OS picks. The query is URL-decoded into a Call, the
 * subclass answers it, and the Reply goes out as Gson JSON, or as image/png when the body is a
 * ByteArray. An HttpError keeps its code, and any other exception becomes 500. baseUrl throws if
 * start() has not run.
 */
abstract class LocalServer {
    class Call(val method: String, val path: String, val query: Map<String, List<String>>, val headers: Headers, val body: String) {
        fun param(name: String): String? = query[name]?.firstOrNull()
        fun header(name: String): String? = headers.getFirst(name)
    }

    class Reply(val body: Any, val code: Int = 200, val headers: Map<String, String> = emptyMap())

    class HttpError(val code: Int, message: String) : Exception(message)

    protected val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Answers one request; throws HttpError for a client error. */
    protected abstract fun answer(call: Call): Reply

    /** The JSON body of an error answer. */
    protected abstract fun errorBody(code: Int, message: String): Any

    fun start(): LocalServer = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    protected fun resource(name: String): String =
        javaClass.getResourceAsStream(name)!!.use { it.readBytes().decodeToString() }

    private fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .map { it.substringBefore("=").decode() to it.substringAfter("=", "").decode() }
            .groupBy({ it.first }, { it.second })
        val call = Call(exchange.requestMethod, exchange.requestURI.path.trim('/'), query, exchange.requestHeaders,
            exchange.requestBody.readBytes().decodeToString())
        val reply = try {
            answer(call)
        } catch (e: HttpError) {
            Reply(errorBody(e.code, e.message.orEmpty()), e.code)
        } catch (e: Exception) {
            Reply(errorBody(500, e.toString()), 500)
        }
        val bytes = when (reply.body) {
            is ByteArray -> reply.body
            else -> gson.toJson(reply.body).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (reply.body is ByteArray) "image/png" else "application/json")
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8)
}
