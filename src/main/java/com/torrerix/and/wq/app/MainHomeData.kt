package com.torrerix.and.wq.app

import androidx.annotation.Keep
import com.torrerix.and.wq.app.journal.model.ApiJournal
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.google.gson.annotations.SerializedName

/**
 * Kept so the fields survive code shrinking. Every field is nullable, so callers must handle
 * absent lists and counts.
 */
@Keep
data class MainHomeData(
    @SerializedName("common_list")
    val apiJournals: List<ApiJournal?>?,
    @SerializedName("common_person_journal")
    val apiNotepad: ApiNotepad?,
    @SerializedName("favour_unread_num")
    val newMsgNumLiked: Int?,
    // 评论
    @SerializedName("comment_unread_num")
    val newMsgNumComet: Int?,
    // 回复
    @SerializedName("reply_unread_num")
    val newMsgNumReply: Int?,
    @SerializedName("total_unread_num")
    // 总未读数
    val newMsgNumTotal: Int?,
)
