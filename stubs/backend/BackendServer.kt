package backend

// Stand-in for the e-library backend server that the app talks to (REST services/*, tables/*,
// webhook/*, the borrow agent, the storage client and the GraphQL endpoint), served on one
// loopback host with the JDK's HTTP server. Answers are computed from the in-memory Store and the
// request. Tests start it with BackendServer.start(context) and stop it with BackendServer.stop();
// alone it runs with `java -cp target/classes:$(cat cp.txt) backend.BackendServer` (see README).

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import mam.reader.bilibrary.R
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as the routes see it. [user] is the bearer's user once the token was checked. */
class Call(val exchange: HttpExchange, val store: Store, val baseUrl: String, val params: List<String>) {
    val method: String = exchange.requestMethod
    val query: Map<String, List<String>> = parseQuery(exchange.requestURI.rawQuery)
    val body: ByteArray by lazy { exchange.requestBody.readBytes() }
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrDefault(JsonObject())
    }
    var user: JsonObject? = null

    val bearer: String? get() = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()

    fun q(name: String): String? = query[name]?.firstOrNull()

    fun qInt(name: String, default: Int) = q(name)?.toIntOrNull() ?: default

    fun me(): JsonObject = user!!

    /** A stored relative path ("files/...") as an absolute URL on this server. */
    fun url(path: String?): String? = path?.let { if (it.startsWith("http")) it else baseUrl + it }

    private fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .map { part ->
            val (k, v) = part.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            decode(k) to decode(v)
        }
        .groupBy({ it.first }, { it.second })

    // Some values are sent raw (encoded = true), e.g. filters holding "%ban%"; where percent
    // decoding fails or gives no valid UTF-8, the value stays as sent.
    private fun decode(s: String) = runCatching { URLDecoder.decode(s, "UTF-8") }.getOrNull()?.takeUnless { '\uFFFD' in it } ?: s
}

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

fun reply(json: JsonElement, status: Int = 200) = Reply(status, json.toString().toByteArray())

/** An error in the shape that BaseJsonApi.errors and core.token.ErrorModel read. */
fun fail(status: Int, title: String) = reply(
    obj(
        "errors" to listOf(obj("id" to status.toString(), "status" to status.toString(), "code" to status.toString(), "title" to title)),
        "meta" to obj("message" to title)
    ),
    status
)

class Route(val method: String, val pattern: Regex, val auth: Boolean, val handle: (Call) -> Reply)

/** The served endpoints; each part of the server adds its own with get/post/patch/put/delete. */
class Routes {
    val list = mutableListOf<Route>()

    fun on(method: String, path: String, auth: Boolean = true, handle: (Call) -> Reply) {
        val pattern = Regex(path.split('/').joinToString("/") {
            when {
                it == "**" -> "(.+)"
                it.startsWith("{") -> "([^/]+)"
                else -> Regex.escape(it)
            }
        })
        list += Route(method, pattern, auth, handle)
    }

    fun get(path: String, auth: Boolean = true, handle: (Call) -> Reply) = on("GET", path, auth, handle)
    fun post(path: String, auth: Boolean = true, handle: (Call) -> Reply) = on("POST", path, auth, handle)
    fun patch(path: String, auth: Boolean = true, handle: (Call) -> Reply) = on("PATCH", path, auth, handle)
    fun put(path: String, auth: Boolean = true, handle: (Call) -> Reply) = on("PUT", path, auth, handle)
    fun delete(path: String, auth: Boolean = true, handle: (Call) -> Reply) = on("DELETE", path, auth, handle)
}

class BackendServer(val baseUrl: String, val store: Store) {
    private val routes = Routes().apply {
        mediaRoutes()
        authRoutes()
        tableRoutes()
        webhookRoutes()
        shelfRoutes()
        borrowRoutes()
        fileRoutes()
        graphQlRoutes()
        socialRoutes()
        authProfileRoutes()
        bookRoutes()
    }

    private val server: HttpServer = URI(baseUrl).let { uri ->
        bind(InetSocketAddress(InetAddress.getByName(uri.host), uri.port))
    }.apply {
        // One thread: requests are answered one after another, each seeing what the ones before changed.
        executor = Executors.newSingleThreadExecutor { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        createContext("/") { handle(it) }
    }

    /** Binds [address]; while another run on this machine holds the port, waits for it (up to two minutes). */
    private fun bind(address: InetSocketAddress): HttpServer {
        val end = System.currentTimeMillis() + 120_000
        while (true) try {
            return HttpServer.create(address, 0)
        } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(200)
        }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/')
            val match = routes.list.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
            }
            if (match == null) {
                fail(404, "Tidak ditemukan: ${exchange.requestMethod} /$path")
            } else {
                val (route, result) = match
                val call = Call(exchange, store, baseUrl, result.groupValues.drop(1))
                call.user = store.userOfToken(call.bearer)
                if (route.auth && call.user == null) fail(401, "Token tidak valid") else route.handle(call)
            }
        } catch (e: Exception) {
            fail(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    fun stop() = server.stop(0)

    companion object {
        private var running: BackendServer? = null

        /** The seed file: system property backend.seed, else stubs/backend/seed.json from the project root. */
        fun seedFile(): File = System.getProperty("backend.seed")?.let(::File)
            ?: generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/backend/seed.json") }
                .first { it.isFile }

        /** Starts the server at [baseUrl] with a fresh store, or returns the one already running there. */
        @Synchronized
        fun start(baseUrl: String): BackendServer = running?.takeIf { it.baseUrl == baseUrl }
            ?: BackendServer(baseUrl, Store.load(seedFile())).also {
                stop()
                it.server.start()
                running = it
            }

        /** Starts another server at [baseUrl] beside the running one, with a store of its own (a school's local server, say); its caller stops it. */
        fun startAnother(baseUrl: String) = BackendServer(baseUrl, Store.load(seedFile())).also { it.server.start() }

        /** Starts the server at the address that the app's setting backend_base_url names. */
        fun start(context: Context) = start(context.getString(R.string.backend_base_url))

        @Synchronized
        fun stop() {
            running?.stop()
            running = null
        }

        /** Runs the server alone at the address of src/main/res/values/backend.xml until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val baseUrl = args.firstOrNull() ?: Regex("name=\"backend_base_url\"[^>]*>([^<]+)<")
                .find(File(seedFile().parentFile.parentFile.parentFile, "src/main/res/values/backend.xml").readText())!!
                .groupValues[1]
            start(baseUrl)
            println("Backend stand-in listening at $baseUrl")
            Thread.currentThread().join()
        }
    }
}
