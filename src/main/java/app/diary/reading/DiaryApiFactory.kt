/*
 * Builds the diary API client as a Function0: each call makes a new DiaryService against BASE_URL,
 * with Gson conversion over the shared ApiConfig HTTP client.
 */
package app.diary.reading

import app.network.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val BASE_URL = "https://api.journal-service.example"

object DiaryApiFactory : Function0<DiaryService> {
    override fun invoke(): DiaryService {
        val client = ApiConfig.client
        return Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(DiaryService::class.java)
    }
}
