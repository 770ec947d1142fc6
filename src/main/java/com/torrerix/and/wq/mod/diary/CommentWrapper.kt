/*
 * Wraps a single comment together with the total comment count sent alongside it.
 */
package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommentWrapper(
    // 评论
    @SerializedName("common_comment") val apiComment: ApiComment?,
    // 评论总数
    @SerializedName("comment_count") val totalCount: Int?,
)
