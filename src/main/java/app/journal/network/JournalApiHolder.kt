package app.journal.network

import app.network.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object JournalApiHolder {
    /**
     * Built on first use. Kotlin's default lazy is synchronized, so all threads share one instance.
     */
    val journalApi: JournalApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.diary-service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.client)
            .build()
            .create(JournalApi::class.java)
    }
}
