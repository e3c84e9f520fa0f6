// Part of the replacement servers in this folder (stand-ins for the app's outside HTTP APIs): an HTTP
// server on 127.0.0.1 that hands each request to its subclass.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** port 0 picks a free port. A subclass's start() serves; stop() ends it; baseUrl is valid in between. */
abstract class LocalServer(private val port: Int) {

    private var server: HttpServer? = null

    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    protected abstract fun handle(exchange: HttpExchange)

    protected fun serve() {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain; charset=utf-8", "server error: ${e.message}")
            } finally {
                exchange.close()
            }
        }
        s.start()
        server = s
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    protected fun send(exchange: HttpExchange, status: Int, contentType: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
