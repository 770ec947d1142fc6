/*
 * Gson response model pairing a notepad with its diaries; both fields may be null.
 */
package com.torrerix.and.wq.app.notepad.data

import androidx.annotation.Keep
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.torrerix.and.wq.mod.diary.ApiDiary
import com.google.gson.annotations.SerializedName

@Keep
/**
 * 用于描述记事本及其中的日记列表。
 */
data class NotepadDiaries(
    @field:SerializedName("person_list") val apiDiaries: List<ApiDiary>?,
    @field:SerializedName("owner_person_journal") val apiNotepad: ApiNotepad?
)
