package app.network.response

import com.google.gson.JsonElement

/** The backend's envelope: code 0 is success, msg says why not, data carries the payload. */
class ApiResponse(val code: Int = -1, val msg: String? = null, val data: JsonElement? = null) {
    companion object {
        val DEFAULT = ApiResponse()
    }
}
