package app.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The session and device state sent with every request, the signed-in account, and the one HTTP client.
 * The system property "wq.backend" (for example http://127.0.0.1:8080) points every API holder's base
 * URL at that server; without it the holders' own hosts stay.
 */
object ApiConfig {
    var accountId = ""
    var accountName = ""
    val params = Params()

    class Params {
        var deviceId = ""
        var language = ""
        var sessionId = ""
            private set
        var userId = ""
            private set

        fun updateSessionId(ssid: String) { sessionId = ssid }
        fun updateUserId(usid: String) { userId = usid }
    }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = System.getProperty("wq.backend")?.toHttpUrl()?.let {
                request.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
            } ?: request.url
            chain.proceed(request.newBuilder().url(url)
                .header("udid", params.deviceId).header("lang", params.language)
                .header("ssid", params.sessionId).header("usid", params.userId).build())
        }.build()
    }
}
