package com.torrerix.and.wq.app

import androidx.annotation.Keep
import com.torrerix.and.wq.app.journal.model.ApiJournal
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.google.gson.annotations.SerializedName as b

/**
 * Kept so the fields survive code shrinking. Every field is nullable, so callers must handle
 * absent lists and counts.
 */
@Keep
data class MainHomeData(
    @b("common_list")
    val apiJournals: List<ApiJournal?>?,
    @b("common_person_journal")
    val apiNotepad: ApiNotepad?,
    @b("favour_unread_num")
    val newMsgNumLiked: Int?,
    // 评论
    @b("comment_unread_num")
    val newMsgNumComet: Int?,
    // 回复
    @b("reply_unread_num")
    val newMsgNumReply: Int?,
    @b("total_unread_num")
    // 总未读数
    val newMsgNumTotal: Int?,
)
