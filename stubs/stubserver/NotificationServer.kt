// Stand-in for the notification API (an outside HTTP server that pushes messages to devices): a plain
// server on 127.0.0.1 that checks the bearer token and the body, keeps the last accepted request in
// memory and answers "notifications sent". Nothing is pushed.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange

/**
 * Route: POST notifications, header "Authorization: Bearer <token>", body
 * {"message": {"title", "message"}, "codes": [..], "notificationType"}.
 * No or blank token gives 401; a body without a title, a message or a non-empty list of codes
 * gives 400; otherwise 200 with the text "notifications sent".
 *
 * port 0 picks a free port (see LocalServer).
 */
class NotificationServer(port: Int = 0) : LocalServer(port) {

    data class AcceptedRequest(
        val token: String,
        val title: String,
        val message: String,
        val codes: List<String>,
        val notificationType: String?
    )

    @Volatile
    var lastRequest: AcceptedRequest? = null
        private set

    fun start(): NotificationServer = apply { serve() }

    override fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.trim('/') != "notifications") return send(exchange, 404, "not found")
        if (exchange.requestMethod != "POST") return send(exchange, 405, "method not allowed")

        val auth = exchange.requestHeaders.getFirst("Authorization") ?: ""
        val token = auth.removePrefix("Bearer ").trim()
        if (!auth.startsWith("Bearer ") || token.isEmpty()) return send(exchange, 401, "missing token")

        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } catch (e: Exception) {
            return send(exchange, 400, "body is not JSON")
        }
        val message = (body as? JsonObject)?.get("message") as? JsonObject
        val title = text(message?.get("title"))
        val text = text(message?.get("message"))
        val codes = (body as? JsonObject)?.get("codes")
        if (title == null || text == null) return send(exchange, 400, "message.title and message.message required")
        if (codes == null || !codes.isJsonArray || codes.asJsonArray.size() == 0 || codes.asJsonArray.any { text(it) == null })
            return send(exchange, 400, "codes must be a non-empty list")

        lastRequest = AcceptedRequest(
            token,
            title,
            text,
            codes.asJsonArray.map { it.asString },
            text((body as JsonObject).get("notificationType"))
        )
        send(exchange, 200, "notifications sent")
    }

    /** A non-blank JSON string, or null. */
    private fun text(e: JsonElement?): String? =
        if (e != null && e.isJsonPrimitive && e.asJsonPrimitive.isString && e.asString.isNotBlank()) e.asString else null

    private fun send(exchange: HttpExchange, status: Int, body: String) =
        send(exchange, status, "text/plain; charset=utf-8", body)
}
