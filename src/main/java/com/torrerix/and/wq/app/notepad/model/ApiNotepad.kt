/*
 * Holds a notepad record as Gson reads it from JSON, with every field nullable, and converts it
 * into a NotepadInfo whose values are never null. The JSON keys are set by SerializedName and
 * differ from the property names, so a property can be renamed without changing parsing, but
 * editing a key string changes what is read. Keep stops shrinking from removing or renaming the
 * class.
 */
package com.torrerix.and.wq.app.notepad.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.base.common.data.model.core.DtoConverter
import app.calendar.model.NotepadInfo

/**
 * The is_open, is_match and match_switch values arrive as integer codes and become booleans only
 * in convert.
 */
@Keep
data class ApiNotepad(
    @SerializedName("journal_code")
    val code: String?,
    @SerializedName("journal_name")
    val name: String?,
    @SerializedName("cover_type")
    val coverType: Int?,
    @SerializedName("unread_count")
    val matchUnreadCount: Int?,
    @SerializedName("is_open")
    val hasNamingInitId: Int?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("diary_count")
    val publicDiaryCount: Int?,
    @SerializedName("be_invited_count")
    val beMatchAppliedCount: Int?,
    @SerializedName("match_success_count")
    val matchedHistoryCount: Int?,
    @SerializedName("can_match_journal_max_count")
    val maxCanMatchCount: Int?,
    @SerializedName("cur_match_count")
    val curMatchedCount: Int?,
    @SerializedName("is_match")
    val isMatchedToMineId: Int?,
    @SerializedName("match_time_f")
    val fTimeMatchedToMine: String?,
    @SerializedName("nick_name")
    val authorName: String?,
    @SerializedName("match_switch")
    val isMatchOpenedId: Int?,
) : DtoConverter<NotepadInfo> {
    /**
     * Null text becomes an empty string and null counts become 0, except a missing match limit,
     * which becomes 100. Each flag is true only for exactly 1, so null, 0 or 2 all give false.
     */
    override fun convert() = NotepadInfo(
        code = code ?: "",
        name = name ?: "",
        desc = desc ?: "",
        coverType = coverType ?: 0,
        matchUnreadCount = matchUnreadCount ?: 0,
        hasNamingInit = hasNamingInitId == 1,
        isMatchOpened = isMatchOpenedId == 1,
        publicDiaryCount = publicDiaryCount ?: 0,
        beMatchAppliedCount = beMatchAppliedCount ?: 0,
        matchedHistoryCount = matchedHistoryCount ?: 0,
        curMatchedCount = curMatchedCount ?: 0,
        maxCanMatchCount = maxCanMatchCount ?: 100,
        isMatchedToMine = isMatchedToMineId == 1,
        fTimeMatchedToMine = fTimeMatchedToMine ?: "",
        authorName = authorName ?: "",
    )
}
