/*
 * Stand-in for the app's own HTTP backend, which can't be had: one small server on 127.0.0.1 that keeps
 * everything in memory and does the real work for each endpoint the app calls. Every answer is the
 * envelope ApiResponse reads: {"code": 0, "msg": "ok", "data": ...}; a refusal carries another code and
 * its reason. Requests name their session by the "ssid" header that ApiConfig's client sends.
 * Each area adds its endpoints to [routes]; a route that answers with a MockResponse (a file it serves) is sent as it
 * is. Multipart posts hand their files to the route as [Call.files].
 */
package backend

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder

class Backend : Dispatcher() {
    class Refusal(val code: Int, message: String) : Exception(message)

    /** One request: its query and form fields, and the user its session belongs to, if any. */
    class Call(val params: Map<String, String>, val userId: String?, val ssid: String?, val files: Map<String, ByteArray> = emptyMap()) {
        fun param(name: String) = params[name] ?: throw Refusal(400, "missing $name")
        fun user() = userId ?: throw Refusal(401, "not signed in")
    }

    class User(val id: String, val accountCode: String, var nickname: String, val callingCode: String, val mobile: String,
               var passwordMd5: String)

    private val server = MockWebServer()
    private val gson = Gson()
    private var nextId = 1000
    val users = mutableListOf<User>()
    val sessions = mutableMapOf<String, String>()
    val smsCodes = mutableMapOf<String, SmsCode>()
    val routes = mutableMapOf<String, (Call) -> Any?>()

    init {
        signRoutes()
        homeRoutes()
        journalRoutes()
        selfRoutes()
        diaryRoutes()
        notepadRoutes()
        editorRoutes()
    }

    /** A new code for a stored thing: ids count up so that newer things sort after older ones. */
    fun newId() = (nextId++).toString()

    fun user(id: String) = users.first { it.id == id }

    fun register(callingCode: String, mobile: String, nickname: String, passwordMd5: String) =
        User(newId(), "A" + newId(), nickname, callingCode, mobile, passwordMd5).also { users += it }

    /** Opens a session for the user; its ssid names the user in later requests. */
    fun openSession(user: User) = java.util.UUID.randomUUID().toString().also { sessions[it] = user.id }

    /** Starts the server and returns its base URL, e.g. http://127.0.0.1:40123 */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString().trimEnd('/')
    }

    override fun shutdown() = server.shutdown()

    /** The server's own URL of [path], e.g. http://127.0.0.1:40123/media/image?id=1001 */
    fun url(path: String) = server.url(path).toString()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        val files = mutableMapOf<String, ByteArray>()
        val form = if (type?.type == "multipart") {
            MultipartReader(request.body, type.parameter("boundary")!!).use { reader ->
                generateSequence { reader.nextPart() }.forEach { part ->
                    val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1)
                    files[name.orEmpty()] = part.body.readByteArray()
                }
            }
            emptyMap()
        } else request.body.readUtf8().split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val params = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" } + form
        val route = routes["${request.method} ${url.encodedPath}"]
        val envelope = try {
            if (route == null) throw Refusal(404, "no such endpoint")
            val data = route(Call(params, sessions[request.getHeader("ssid")], request.getHeader("ssid"), files))
            if (data is MockResponse) return data.also { println("backend: ${request.method} ${url.encodedPath} -> file") }
            mapOf("code" to 0, "msg" to "ok", "data" to data)
        } catch (refusal: Refusal) {
            mapOf("code" to refusal.code, "msg" to refusal.message)
        }
        println("backend: ${request.method} ${url.encodedPath} -> ${envelope["code"]}")
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(envelope))
    }
}
