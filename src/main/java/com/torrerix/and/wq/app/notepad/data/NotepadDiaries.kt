package com.torrerix.and.wq.app.notepad.data

import androidx.annotation.Keep
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.torrerix.and.wq.mod.diary.ApiDiary
import d.f.b.t.b

/**
 * Both the diary list and the notepad may be null when absent.
 */
@Keep
/**
 * 用于描述记事本及其中的日记列表。
 */
data class NotepadDiaries(
    @field:b("person_list") val apiDiaries: List<ApiDiary>?,
    @field:b("owner_person_journal") val apiNotepad: ApiNotepad?
)
