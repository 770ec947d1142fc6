package com.torrerix.and.wq.app.news

import androidx.annotation.Keep

import app.base.common.data.model.core.DtoConverter
import app.base.common.data.model.core.MessageUser
import app.home.Message
import app.message.BaseMessage
import com.google.gson.annotations.SerializedName

import com.torrerix.and.wq.mod.core.ApiUser

/**
 * pagePath and paramStr override members of BaseMessage, so the JSON jump fields feed that base
 * type directly.
 */
@Keep
data class ApiMessage(
    /** 消息ID */
    @SerializedName("receive_code") val code: String?,

    /** 消息类型 */
    @SerializedName("notice_type") val typeId: Int?,

    /** 消息来源 */
    @SerializedName("source_userinfo") val fromUser: ApiUser?,

    /** 消息去处 */
    @SerializedName("target_userinfo") val toUser: ApiUser?,

    /** 消息内容 */
    @SerializedName("content") val content: String?,

    /** 消息时间 */
    @SerializedName("update_time_f") val fTimeStr: String?,

    /** 页面路径 */
    @SerializedName("jump_page") override val pagePath: String?,

    /** 跳转参数 */
    @SerializedName("jump_string") override val paramStr: String?,
): BaseMessage(), DtoConverter<Message> {
    /**
     * 将API返回数据转换为Message。
     */
    override fun convert(): Message {
        // Every null is replaced with a default (empty string, type 0, MessageUser.EMPTY), so
        // Message never receives null, but a missing type becomes indistinguishable from type
        // 0.
        return Message(
            id = code ?: "",
            typeId = typeId ?: 0,
            fromUser = fromUser?.convert() ?: MessageUser.EMPTY,
            toUser = toUser?.convert() ?: MessageUser.EMPTY,
            content = content ?: "",
            timeStr = fTimeStr ?: "",
            pagePath = pagePath ?: "",
            paramStr = paramStr ?: "",
        )
    }
}
