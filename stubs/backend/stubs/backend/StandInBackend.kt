// Part of the stand-in backend: the in-process HTTP server that stands in for the studio platform's servers.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

class HttpFailure(val status: Int, val body: Any?, val contentType: String = "application/json") : RuntimeException("HTTP $status")

class Reply(
    val status: Int,
    val body: Any?,
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun ok(body: Any?) = Reply(200, body)
        fun created(body: Any?) = Reply(201, body)
        fun empty(status: Int = 204) = Reply(status, null)
    }
}

/** One incoming call, with the path parameters of the route that matched it. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val rawBody: String,
    val pathParams: Map<String, String>,
    private val backend: StandInBackend,
) {
    fun path(name: String): String = pathParams.getValue(name)
    fun pathLong(name: String): Long = path(name).toLongOrNull() ?: throw badRequest("$name must be a number")
    fun query(name: String): String? = query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
    fun queryAll(name: String): List<String> =
        query.entries.filter { it.key.equals(name, ignoreCase = true) || it.key.equals("$name[]", ignoreCase = true) }
            .flatMap { it.value }.flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    fun form(): Map<String, String> = parseForm(rawBody)
    fun json(): JsonElement = runCatching { JsonParser.parseString(rawBody) }.getOrNull()
        ?.takeUnless { it.isJsonNull } ?: throw badRequest("A JSON body is required")
    fun jsonObject(): JsonObject = json().takeIf { it.isJsonObject }?.asJsonObject ?: throw badRequest("A JSON object is required")

    /** The token the call carries, if it is one the identity server issued and it has not expired. */
    fun token(): IssuedToken? {
        val value = header("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim() ?: return null
        return synchronized(backend.state) {
            backend.state.tokens[value]?.takeIf { it.expiresAt > backend.clock() }
        }
    }

    /** Any valid token: the anonymous api user's or a signed-in user's. */
    fun requireToken(): IssuedToken = token() ?: throw unauthorized()

    /** The signed-in user; 401 without a user token. */
    fun requireUser(): UserAccount {
        val identityUserId = token()?.identityUserId ?: throw unauthorized()
        return backend.state.user(identityUserId) ?: throw unauthorized()
    }

    /** The signed-in user acting for [identityUserId]: themself or one of their family members. */
    fun requireUserActingFor(identityUserId: String): UserAccount {
        val caller = requireUser()
        val target = backend.state.user(identityUserId) ?: throw notFound("User $identityUserId")
        if (target.identityUserId != caller.identityUserId && target.identityUserId !in caller.relatedUserIds) {
            throw HttpFailure(403, problem(403, "Forbidden", "The signed-in user cannot act for this user"))
        }
        return target
    }

    fun siteIdHeader(): Long? = header("SiteId")?.trim()?.toLongOrNull()

    companion object {
        fun parseForm(body: String): Map<String, String> =
            body.split('&').filter { it.isNotBlank() }.associate { pair ->
                val key = pair.substringBefore('=')
                val value = if ('=' in pair) pair.substringAfter('=') else ""
                decode(key) to decode(value)
            }

        fun decode(value: String): String = URLDecoder.decode(value, StandardCharsets.UTF_8)
    }
}

fun problem(status: Int, title: String, detail: String): Map<String, Any> =
    mapOf("type" to "about:blank", "title" to title, "status" to status, "detail" to detail)

fun badRequest(detail: String) = HttpFailure(400, mapOf("ErrorCode" to 400, "Message" to detail))
fun notFound(what: String) = HttpFailure(404, mapOf("ErrorCode" to 404, "Message" to "$what was not found"))
fun unauthorized() = HttpFailure(401, problem(401, "Unauthorized", "A valid access token is required"))
fun conflict(code: Int, detail: String) = HttpFailure(409, mapOf("ErrorCode" to code, "Message" to detail))

internal class Route(val method: String, pattern: String, val handler: (Call) -> Reply) {
    val segments: List<String> = pattern.trim('/').split('/')
    val literalCount: Int = segments.count { !it.startsWith("{") }

    fun match(method: String, pathSegments: List<String>): Map<String, String>? {
        if (!method.equals(this.method, ignoreCase = true) || pathSegments.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        segments.forEachIndexed { index, segment ->
            val actual = pathSegments[index]
            if (segment.startsWith("{")) {
                params[segment.trim('{', '}')] = actual
            } else if (!segment.equals(actual, ignoreCase = true)) {
                return null
            }
        }
        return params
    }
}

/** Collects the routes of one API. */
class Routes internal constructor(private val routes: MutableList<Route>) {
    fun get(pattern: String, handler: (Call) -> Reply) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Reply) = add("POST", pattern, handler)
    fun put(pattern: String, handler: (Call) -> Reply) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = add("DELETE", pattern, handler)
    fun patch(pattern: String, handler: (Call) -> Reply) = add("PATCH", pattern, handler)
    private fun add(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern, handler)
    }
}

/**
 * The studio platform's servers in one process: identity, gateway, Connect, REST, branded-app (wap),
 * FitMetrix, video, pick-a-spot and billing APIs, all on http://127.0.0.1:<port>/ (https with [tls]) and all answering
 * from [state].
 */
class StandInBackend(
    private val port: Int = 0,
    val state: BackendState = BackendState(),
    val clock: () -> Long = System::currentTimeMillis,
    private val tls: SSLContext? = null,
) : Closeable {

    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val routes = mutableListOf<Route>()

    init {
        val registry = Routes(routes)
        IdentityApi(this).register(registry)
        StudioApi(this).register(registry)
        ScheduleApi(this).register(registry)
        AppointmentApi(this).register(registry)
        CommerceApi(this).register(registry)
        ContentApi(this).register(registry)
        PickASpotApi(this).register(registry)
        ConnectApi(this).register(registry)
    }

    val baseUrl: String
        get() = "${if (tls != null) "https" else "http"}://127.0.0.1:${server?.address?.port ?: throw IllegalStateException("The stand-in backend is not started")}"

    fun start(): StandInBackend {
        check(server == null) { "The stand-in backend is already started" }
        val httpServer = tls?.let { HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { httpsConfigurator = HttpsConfigurator(it) } }
            ?: HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val pool = Executors.newFixedThreadPool(4) { runnable -> Thread(runnable, "stand-in-backend").apply { isDaemon = true } }
        httpServer.executor = pool
        httpServer.createContext("/") { exchange -> serve(exchange) }
        httpServer.start()
        server = httpServer
        executor = pool
        return this
    }

    override fun close() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (failure: HttpFailure) {
            Reply(failure.status, failure.body, failure.contentType)
        } catch (error: RuntimeException) {
            Reply(500, mapOf("ErrorCode" to 500, "Message" to (error.message ?: error.javaClass.simpleName)))
        }
        exchange.use {
            val bytes = when (val body = reply.body) {
                null -> ByteArray(0)
                is String -> if (reply.contentType.contains("json")) gson.toJson(body).toByteArray() else body.toByteArray()
                else -> gson.toJson(body).toByteArray()
            }
            if (reply.body != null) it.responseHeaders.add("Content-Type", "${reply.contentType}; charset=utf-8")
            reply.headers.forEach { (name, value) -> it.responseHeaders.add(name, value) }
            it.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) it.responseBody.write(bytes)
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val uri = exchange.requestURI
        // An empty segment inside the path stays (the app names no user while nobody is signed in: rest/user//class/1)
        val path = uri.rawPath.split('/').dropWhile { it.isEmpty() }.dropLastWhile { it.isEmpty() }.map { Call.decode(it) }
        val query = mutableMapOf<String, MutableList<String>>()
        uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
            val key = Call.decode(pair.substringBefore('='))
            val value = if ('=' in pair) Call.decode(pair.substringAfter('=')) else ""
            query.getOrPut(key) { mutableListOf() } += value
        }
        val headers = exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") }
        val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        val method = exchange.requestMethod.uppercase()

        val candidates = routes.sortedByDescending { it.literalCount }
        for (route in candidates) {
            val params = route.match(method, path) ?: continue
            val call = Call(method, "/" + path.joinToString("/"), query, headers, body, params, this)
            return synchronized(state) { route.handler(call) }
        }
        val pathExists = candidates.any { route -> route.segments.size == path.size && route.match(route.method, path) != null }
        throw if (pathExists) HttpFailure(405, mapOf("ErrorCode" to 405, "Message" to "$method is not allowed here"))
        else notFound("/" + path.joinToString("/"))
    }
}
