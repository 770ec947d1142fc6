/*
 * Holds a user from JSON and turns it into a MessageUser through convert.
 */
package com.torrerix.and.wq.mod.core

import androidx.annotation.Keep
import app.base.common.data.model.core.DtoConverter
import app.base.common.data.model.core.MessageUser
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUser(
    // 用户号
    @SerializedName("account_code") val id: String?,
    // 昵称
    @SerializedName("nick_name") val nickname: String?,
) : DtoConverter<MessageUser> {

    /**
     * Null id or nickname becomes an empty string.
     */
    override fun convert() = MessageUser(
        id = id ?: "",
        nickname = nickname ?: "",
    )
}
