/*
 * Checks that NetworkResultCallAdapterFactory lets a suspend Retrofit method return Result
 * directly. A 200 becomes Success with the Gson-parsed body and headers, a 404 becomes HttpError
 * with its code and raw error text, and a refused connection becomes Failure. A JDK HttpServer on
 * an ephemeral loopback port serves the calls and is stopped after each test.
 */
package app.base

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import java.net.InetSocketAddress

class NetworkResultCallAdapterFactoryTest {

    data class Item(val name: String)

    interface ItemService {
        @GET("items/{name}")
        suspend fun item(@Path("name") name: String): Result<Item>
    }

    // Answers /items/<name> with that name as JSON; "missing" is a 404.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/items/") { exchange ->
            val name = exchange.requestURI.path.removePrefix("/items/")
            val (code, body) = if (name == "missing") 404 to "no item $name" else 200 to "{\"name\":\"$name\"}"
            // body.length equals the byte count here because the names these tests request are
            // ASCII.
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    private fun service(port: Int) = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:$port/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResultCallAdapterFactory())
        .build()
        .create(ItemService::class.java)

    @After
    fun stop() = server.stop(0)

    @Test
    fun successCarriesBodyAndHeaders() = runBlocking {
        val result = service(server.address.port).item("btc")
        // The cast throws ClassCastException and fails the test if another Result subtype came
        // back; after it, result is smart-cast.
        result as Result.Success
        assertEquals("btc", result.data.name)
        assertTrue(result.headers.isNotEmpty())
    }

    @Test
    fun httpErrorCarriesCodeAndBody() = runBlocking {
        val result = service(server.address.port).item("missing")
        result as Result.HttpError
        assertEquals(404, result.code)
        assertEquals("no item missing", result.errorBody)
    }

    @Test
    fun networkFailureBecomesFailure() = runBlocking {
        val port = server.address.port
        // Stopping the server first leaves the port closed, so the call cannot connect.
        server.stop(0)
        assertTrue(service(port).item("btc") is Result.Failure)
    }
}
