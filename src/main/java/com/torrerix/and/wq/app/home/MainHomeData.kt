/*
 * Carries the home response that Gson builds from JSON: journals, a notepad entry, and unread
 * counts for likes, comments, replies and their total.
 */
package com.torrerix.and.wq.app.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.torrerix.and.wq.app.journal.model.ApiJournal
import com.torrerix.and.wq.app.notepad.model.ApiNotepad

/**
 * Every field is nullable, so a key missing from the JSON becomes null, and callers must supply
 * defaults; the total is taken as sent rather than summed here.
 */
@Keep
data class MainHomeData(
    /** 周记列表 */
    @SerializedName("common_list") val apiJournals: List<ApiJournal>?,

    /** 记事本 */
    @SerializedName("common_person_journal") val apiNotepad: ApiNotepad?,

    /** 新的点赞数 */
    @SerializedName("favour_unread_num") val newMsgNumLiked: Int?,

    /** 新的评论数 */
    @SerializedName("comment_unread_num") val newMsgNumComet: Int?,

    /** 新的回复数 */
    @SerializedName("reply_unread_num") val newMsgNumReply: Int?,

    /** 未读消息总数 */
    @SerializedName("total_unread_num") val newMsgNumTotal: Int?,
)
