package com.torrerix.and.wq.app.notepad.data

import androidx.annotation.Keep
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import d.f.b.t.b

/**
 * Either field may be null, so callers must handle a missing notepad or list.
 */
@Keep
/**
 * 用于描述自己的记事本及绑定的记事本列表。
 */
data class MyNotepadDetail(
    @field:b("detail_person_journal")
    val myOwnApiNotepad: ApiNotepad?,
    @field:b("simple_list")
    val bindApiNotepads: List<ApiNotepad>?
)
