/*
 * Gson model for one page of received messages; either field is null when its JSON key is absent.
 */
package com.torrerix.and.wq.app

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrerix.and.wq.app.news.ApiMessage

@Keep
data class MessagesWrapper(
    @SerializedName("page")
    val apiPage: Int?,
    @SerializedName("receive_list")
    val apiMessages: List<ApiMessage>?
)
