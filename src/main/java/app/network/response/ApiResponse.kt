package app.network.response

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** The backend's envelope: code 0 is success, msg says why not, data carries the payload. */
class ApiResponse(val code: Int = -1, val msg: String? = null, val data: JsonElement? = null) {
    class ApiException(val code: Int, message: String?) : Exception("$code: $message")

    val isSuccessful: Boolean
        get() = code == 0

    /** Throws [ApiException] unless the backend answered with success. */
    fun validate(): ApiResponse = if (isSuccessful) this else throw ApiException(code, msg)

    /** The payload as [typeOfT], or the failure: a refusal or a payload that does not parse. */
    fun <T> parse(typeOfT: Type, gson: Gson): ApiResult<T> = try {
        ApiResult.Success(gson.fromJson<T>(validate().data, typeOfT))
    } catch (e: Exception) {
        ApiResult.Failure(e)
    }

    companion object {
        val DEFAULT = ApiResponse()
    }
}
