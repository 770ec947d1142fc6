/*
 * Gson response model wrapping matched notepads, which may be null.
 */
package com.torrerix.and.wq.app.notepad.data

import androidx.annotation.Keep
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.google.gson.annotations.SerializedName

@Keep
/**
 * 用于描述匹配到的记事本列表。
 */
data class NotepadList(
    @field:SerializedName("match_list") val apiNotepads: List<ApiNotepad>?
)
