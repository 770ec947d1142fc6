/*
 * Holds one comment from JSON, with its author and the user it replies to, and converts it to a
 * Comment.
 */
package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import com.torrerix.and.wq.mod.core.ApiUser
import app.base.common.data.model.core.DtoConverter
import app.base.common.data.model.core.MessageUser
import app.data.diary.Comment
import com.google.gson.annotations.SerializedName

@Keep
data class ApiComment(
    // 评论号
    @SerializedName("comment_code") val id: String?,
    // 评论者信息
    @SerializedName("comment_userinfo") val author: ApiUser?,
    // 被评论者信息
    @SerializedName("replied_userinfo") val replier: ApiUser?,
    // 评论内容
    @SerializedName("content") val content: String?,
    // 创建时间
    @SerializedName("create_time_f") val time: String?,
) : DtoConverter<Comment> {

    /**
     * Missing text fields become empty strings. A missing author or replied-to user becomes
     * MessageUser.EMPTY instead of an ApiUser conversion, so Comment always gets non-null users.
     */
    override fun convert() = Comment(
        id = id ?: "",
        user = author?.convert() ?: MessageUser.EMPTY,
        replyToUser = replier?.convert() ?: MessageUser.EMPTY,
        content = content ?: "",
        createdTime = time ?: "",
    )
}
