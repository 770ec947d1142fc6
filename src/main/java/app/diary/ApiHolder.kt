/*
 * Supplies one Retrofit-backed MainApi, built on first request from the shared client with Gson
 * conversion.
 */
package app.diary

import app.network.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiHolder {
    /**
     * The default lazy mode is synchronized, so concurrent first calls build it once.
     */
    private val apiLazy = lazy {
        val client = ApiConfig.client
        Retrofit.Builder()
            .baseUrl("https://api.diary.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(MainApi::class.java)
    }

    fun getApi(): MainApi {
        return apiLazy.value
    }

}
