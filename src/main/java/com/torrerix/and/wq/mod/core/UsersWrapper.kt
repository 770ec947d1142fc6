/*
 * Wraps the favour_list array of users; the list may be null.
 */
package com.torrerix.and.wq.mod.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UsersWrapper(
    // 用户列表
    @SerializedName("favour_list") val list: List<ApiUser>?,
)
