/*
 * Lazily builds a single Retrofit DiaryApi service on first access, using the shared ApiConfig
 * client and a Gson converter.
 */
package app.world.diary

import app.network.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DiaryApiHolder {
    val api: DiaryApi by lazy {
        val client = ApiConfig.client
        Retrofit.Builder()
            .baseUrl("https://api.diaryapp.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(DiaryApi::class.java)
    }
}
