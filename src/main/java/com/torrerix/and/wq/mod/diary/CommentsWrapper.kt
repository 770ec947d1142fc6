/*
 * Wraps the comment_list array; each ApiComment converts to a Comment separately.
 */
package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommentsWrapper(
    // 评论列表
    @SerializedName("comment_list") val list: List<ApiComment>?,
)
