// Stand-in for the game's servers (moment reminders, the latest version, the event log), which can't be
// had here: a small HTTP server on 127.0.0.1 answering from server-data.json and keeping the events it gets.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class LocalServer : AutoCloseable {
    private val data = JSONObject(javaClass.getResource("/server-data.json")!!.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val events = CopyOnWriteArrayList<JSONObject>()
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        // The client id comes first in its value; the app's X-UA string follows it there.
        server.createContext("/feed/v1/reminder-with-user") {
            val clientId = query(it)["client_id"].orEmpty().substringBefore("&X-UA=")
            answer(it, data.getJSONObject("reminders").optJSONObject(clientId), "unknown client $clientId")
        }
        server.createContext("/app/v1/get-latest") {
            val game = query(it)["identifier"]
            answer(it, data.getJSONObject("games").optJSONObject(game.orEmpty()), "unknown game $game")
        }
        server.createContext("/event") {
            events.add(JSONObject(it.requestBody.reader().readText()))
            answer(it, JSONObject(), "")
        }
        server.start()
    }

    private fun query(exchange: HttpExchange) = exchange.requestURI.rawQuery.orEmpty().split('&')
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun answer(exchange: HttpExchange, found: JSONObject?, error: String) {
        val body = JSONObject().put("success", found != null)
            .put("data", found ?: JSONObject().put("error", "not_found").put("msg", error))
        val bytes = body.toString().toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
