// Stand-in for the Svexa API (an outside HTTP server): a small working replacement on 127.0.0.1.
// It serves the versions, the algorithm and the rating strings from the plain data file
// svexa-data.json (read from the class path), and scores a posted survey from those data.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import java.io.InputStreamReader

/**
 * Routes: GET versions, GET algorithms/{version}, GET ratingstrings/{version}, POST survey.
 *
 * POST survey takes {"answers": {tag: int, ...}, "dateKey": int} and answers
 * [{"DateKey", "Score", "Level", "Trend"}]. Score is the mean of the answers, each divided by the
 * top of its question's valueRange, so 0..1. Level is the first band of scoring.levelMinScores
 * (indexed by the levels version) whose minimum the score reaches. Trend is 1, -1 or 0 against the
 * previous result posted to this server, 0 for the first one. Malformed input gets HTTP 400.
 *
 * port 0 picks a free port (see LocalServer).
 */
class SvexaServer(port: Int = 0) : LocalServer(port) {

    private val data: JsonObject = loadData()
    private var previousScore: Float? = null

    fun start(): SvexaServer = apply { serve() }

    override fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split('/')
        val method = exchange.requestMethod
        when {
            parts.size == 1 && parts[0] == "versions" ->
                if (method == "GET") sendJson(exchange, 200, data.getAsJsonObject("versions"))
                else send(exchange, 405, "text/plain", "method not allowed")
            parts.size == 2 && (parts[0] == "algorithms" || parts[0] == "ratingstrings") -> {
                if (method != "GET") return send(exchange, 405, "text/plain", "method not allowed")
                val section = data.getAsJsonObject(if (parts[0] == "algorithms") "algorithms" else "ratingStrings")
                val item = section.get(parts[1])
                if (item == null) send(exchange, 404, "text/plain", "no version ${parts[1]}")
                else sendJson(exchange, 200, item)
            }
            parts.size == 1 && parts[0] == "survey" ->
                if (method == "POST") postSurvey(exchange)
                else send(exchange, 405, "text/plain", "method not allowed")
            else -> send(exchange, 404, "text/plain", "not found")
        }
    }

    private fun postSurvey(exchange: HttpExchange) {
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } catch (e: Exception) {
            return send(exchange, 400, "text/plain", "body is not JSON")
        }
        if (!body.isJsonObject) return send(exchange, 400, "text/plain", "body is not a JSON object")
        val answers = body.asJsonObject.get("answers")
        val dateKey = body.asJsonObject.get("dateKey")
        if (answers == null || !answers.isJsonObject) return send(exchange, 400, "text/plain", "answers missing")
        if (!isInt(dateKey)) return send(exchange, 400, "text/plain", "dateKey missing or not an integer")

        val versions = data.getAsJsonObject("versions")
        val algorithm = data.getAsJsonObject("algorithms")
            .getAsJsonObject(latest(versions, "algorithm").toString())
        val questionsVersion = latest(versions, "questions")
        val configuration = algorithm.getAsJsonArray("questionConfigurations")
            .map { it.asJsonObject }
            .first { it.get("version").asInt == questionsVersion }
        val mapping = configuration.getAsJsonObject("tagIdxMapping")
        val questions = algorithm.getAsJsonArray("questions")

        var sum = 0f
        for (tag in configuration.getAsJsonArray("questionTags").map { it.asString }) {
            val answer = answers.asJsonObject.get(tag)
            if (!isInt(answer)) return send(exchange, 400, "text/plain", "answer $tag missing or not an integer")
            val range = questions.get(mapping.get(tag).asInt).asJsonObject.getAsJsonArray("valueRange")
            val low = range.get(0).asInt
            val high = range.get(range.size() - 1).asInt
            val value = answer.asInt
            if (value < low || value > high) return send(exchange, 400, "text/plain", "answer $tag out of range")
            sum += (value - low).toFloat() / (high - low)
        }
        val score = sum / configuration.getAsJsonArray("questionTags").size()

        val minScores = data.getAsJsonObject("scoring").getAsJsonArray("levelMinScores")
            .get(latest(versions, "levels")).asJsonArray.map { it.asFloat }
        val level = minScores.indexOfFirst { score >= it }.let { if (it < 0) minScores.size - 1 else it }

        val trend = synchronized(this) {
            val previous = previousScore
            previousScore = score
            when {
                previous == null || score == previous -> 0
                score > previous -> 1
                else -> -1
            }
        }

        val result = JsonObject()
        result.addProperty("DateKey", dateKey.asInt)
        result.addProperty("Score", score)
        result.addProperty("Level", level)
        result.addProperty("Trend", trend)
        sendJson(exchange, 200, JsonArray().apply { add(result) })
    }

    private fun isInt(e: JsonElement?): Boolean {
        if (e == null || !e.isJsonPrimitive || !(e as JsonPrimitive).isNumber) return false
        val d = e.asDouble
        return d == Math.floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE
    }

    private fun latest(versions: JsonObject, section: String) =
        versions.getAsJsonObject(section).get("latestVersion").asInt

    private fun sendJson(exchange: HttpExchange, status: Int, body: JsonElement) =
        send(exchange, status, "application/json; charset=utf-8", Gson().toJson(body))


    private fun loadData(): JsonObject {
        val stream = SvexaServer::class.java.classLoader!!.getResourceAsStream("svexa-data.json")
            ?: throw IllegalStateException("svexa-data.json is not on the class path")
        return InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }
}
