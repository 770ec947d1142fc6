package com.torrerix.and.wq.app.notepad.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.log.Logger
import common.app.shared.base.data.api.DtoConverter
import common.app.shared.base.data.api.formatDate
import common.app.shared.base.domain.notepad.model.DayInfo
import common.text.ext.core.string.util.textPart

@Keep
data class ApiDaySttData(
    @SerializedName("date")
    val date: String?,
    @SerializedName("has_diary")
    val hasOwnDiaryId: Int?,
) : DtoConverter<DayInfo> {
    override fun convert(): DayInfo {
        val formattedDate = formatDate(date)
        // Falls back to 0 when the day number can't be parsed
        val day = try {
            textPart(formattedDate, 2).toInt()
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            0
        }
        // Only a has_diary value of exactly 1 counts as true; null or any other value gives false.
        return DayInfo(
            day,
            formattedDate,
            hasOwnDiaryId == 1,
        )
    }
}
