package com.torrerix.and.wq.app.journal.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrerix.and.wq.mod.diary.ApiDiary

/** One journal, as search and view answer it. */
@Keep
data class JournalWrapper(@SerializedName("common_journal") val apiJournal: ApiJournal?)

/** A page of a journal's diaries with the journal itself. */
@Keep
data class DiariesInJouWrapper(
    @SerializedName("common_journal") val apiJournal: ApiJournal?,
    @SerializedName("common_list") val apiDiaries: List<ApiDiary>?,
)
