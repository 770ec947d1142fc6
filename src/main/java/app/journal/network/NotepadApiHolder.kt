/*
 * Holds one NotepadApi, built with Retrofit and Gson on the shared ApiConfig client, so that
 * client's headers and backend override apply to every notepad call.
 */
package app.journal.network

import app.network.ApiConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NotepadApiHolder {
    /** Built on first use, like the journal API. */
    val notepadApi: NotepadApi by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.diary-service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.client)
            .build()
            .create(NotepadApi::class.java)
    }
}
