/*
 * Holds one diary-filter entry as Gson parses it. Kept names survive shrinking for reflection.
 */
package com.torrerix.and.wq.app.self

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import app.base.common.data.model.core.DtoConverter
import app.diary.DiaFilter

@Keep
data class ApiDiaFilter(
    @SerializedName("journal_code") val journalCode: String?,
    @SerializedName("journal_name") val journalName: String?,
    @SerializedName("cover_type") val jouThemeId: Int?,
    @SerializedName("all_diary_count") val totalCountIn: Int?,
    @SerializedName("not_publish_diary_count") val unPubCountIn: Int?
) : DtoConverter<DiaFilter> {
    /**
     * Each absent field becomes "" or 0; for example, a missing cover_type gives theme id 0.
     */
    override fun convert(): DiaFilter = DiaFilter(
        journalCode ?: "", journalName ?: "",
        jouThemeId ?: 0, totalCountIn ?: 0, unPubCountIn ?: 0
    )
}
