/*
 * Answers requests on a loopback port for tests: the request path picks a status and body from
 * routes, unknown paths get an empty 404, each request adds to hits, and POST bodies queue in
 * posted. It starts when built; close stops it.
 */
package testing

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/** An HTTP server on 127.0.0.1 that answers each path from [routes] and keeps the bodies posted to it. */
class LocalServer(private val routes: Map<String, Pair<Int, ByteArray>>) : AutoCloseable {
    val posted = LinkedBlockingQueue<String>()
    var hits = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits++
            if (exchange.requestMethod == "POST") posted.add(String(exchange.requestBody.readBytes()))
            val (code, body) = routes[exchange.requestURI.path] ?: (404 to ByteArray(0))
            // A length of -1 tells HttpServer that no response body follows.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)
}
