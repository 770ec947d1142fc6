/*
 * Declares the sign calls as suspending Retrofit form posts and serves one SignApi, built on the
 * first call to service(). Each call answers the backend's ApiResponse envelope, which callers
 * check with validate or parse. The service runs on ApiConfig.client, so every request carries
 * that client's session and device headers.
 */
package app.sign.auth

import app.network.ApiConfig
import app.network.response.ApiResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The sign calls: SMS codes (type 1 to log in or register, 2 to reset the password), logins, register, reset. */
interface SignApi {
    @FormUrlEncoded
    @POST("/login/sendsmscode")
    suspend fun sendSmsCode(@Field("calling_code") callingCode: String, @Field("mobile") mobile: String, @Field("type") type: Int): ApiResponse

    @FormUrlEncoded
    @POST("/login/smscodelogin")
    suspend fun smsCodeLogin(@Field("calling_code") callingCode: String, @Field("mobile") mobile: String, @Field("sms_code") smsCode: String): ApiResponse

    @FormUrlEncoded
    @POST("/login/passwordlogin")
    suspend fun passwordLogin(@Field("calling_code") callingCode: String, @Field("mobile") mobile: String, @Field("password") passwordMd5: String): ApiResponse

    @FormUrlEncoded
    @POST("/login/register")
    suspend fun register(
        @Field("calling_code") callingCode: String, @Field("mobile") mobile: String, @Field("sms_code") smsCode: String,
        @Field("password") passwordMd5: String, @Field("nick_name") nickname: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("/login/resetpassword")
    suspend fun resetPassword(
        @Field("calling_code") callingCode: String, @Field("mobile") mobile: String, @Field("sms_code") smsCode: String,
        @Field("password") passwordMd5: String
    ): ApiResponse
}

object ApiServiceProvider {
    /**
     * Kept as a Lazy object rather than a delegated property, so service() reads its value. The
     * default lazy mode is synchronized, so the Retrofit instance is built once even if the first
     * calls race.
     */
    private val serviceLazy = lazy {
        Retrofit.Builder()
            .baseUrl("https://api.diary.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiConfig.client)
            .build()
            .create(SignApi::class.java)
    }

    /**
     * Each call returns the same instance.
     */
    fun service(): SignApi = serviceLazy.value
}
