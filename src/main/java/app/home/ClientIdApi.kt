/*
 * Retrofit declaration that posts a client id as a form-encoded field and returns the raw response
 * wrapper.
 */
package app.home

import app.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ClientIdApi {
    @FormUrlEncoded
    @POST("/login/syncgetuicid")
    suspend fun syncClientId(@Field("getui_cid") clientId: String): ApiResponse
}
