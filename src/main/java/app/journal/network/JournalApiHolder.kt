package app.journal.network

import core.HttpClients
import support.http.RetrofitFactory

object JournalApiHolder {
    @JvmStatic
    fun getJournalApi(): JournalApi = journalApiLazy.value

    /**
     * Built on the first getJournalApi call. Kotlin's default lazy is synchronized, so all threads
     * share one instance.
     */
    private val journalApiLazy = lazy {
        val baseUrl: String = "https://api.diary-service.example"
        val okHttpClient = HttpClients.create()
        val factory = RetrofitFactory.builder(baseUrl)
        val json = s.g0.a.a_2.c()
        return@lazy RetrofitFactory.createService(
            factory.converterFactories(), json, factory, okHttpClient, JournalApi::class.java
        )
    }
}
