package com.torrerix.and.wq.ser.media

import android.net.Uri
import app.data.image.ImageData
import app.network.ApiConfig
import app.network.response.ApiResponse
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

private const val BASE_URL = "https://api.journal-service.example"

/** The backend's image store: an image posted as a multipart file comes back as the URL it is served at. */
object MediaServe {
    interface MediaApi {
        @Multipart
        @POST("/media/upload")
        suspend fun uploadImage(@Part image: MultipartBody.Part): ApiResponse
    }

    private val api by lazy {
        Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.client).build().create(MediaApi::class.java)
    }

    /** Uploads the gallery image's file ([ImageData.path] is its file:// URI) and returns its URL; throws on failure. */
    suspend fun uploadImage(image: ImageData): String {
        val file = File(Uri.parse(image.path).path!!)
        val part = MultipartBody.Part.createFormData("image", image.name, file.asRequestBody(image.mimeType.toMediaTypeOrNull()))
        val data = api.uploadImage(part).validate().data as JsonObject
        return data["url"].asString
    }
}
