/*
 * Gson response model for the user's own notepad plus bound notepads; either may be null.
 */
package com.torrerix.and.wq.app.notepad.data

import androidx.annotation.Keep
import com.torrerix.and.wq.app.notepad.model.ApiNotepad
import com.google.gson.annotations.SerializedName

@Keep
/**
 * 用于描述自己的记事本及绑定的记事本列表。
 */
data class MyNotepadDetail(
    @field:SerializedName("detail_person_journal")
    val myOwnApiNotepad: ApiNotepad?,
    @field:SerializedName("simple_list")
    val bindApiNotepads: List<ApiNotepad>?
)
