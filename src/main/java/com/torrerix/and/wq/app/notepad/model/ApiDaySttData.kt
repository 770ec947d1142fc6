/*
 * Turns one day's status record, read from JSON by Gson, into a CalendarDay, taking the day number
 * from the formatted date.
 */
package com.torrerix.and.wq.app.notepad.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.log.Logger
import app.base.common.data.model.core.DtoConverter
import app.calendar2.model.CalendarDay
import app.core.date.toDateTime

@Keep
data class ApiDaySttData(
    @SerializedName("date")
    val date: String?,
    @SerializedName("has_diary")
    val hasOwnDiaryId: Int?,
) : DtoConverter<CalendarDay> {
    override fun convert(): CalendarDay {
        val formattedDate = date.toDateTime()
        // Falls back to 0 when the day number can't be parsed
        val day = try {
            // Takes the third piece after splitting on '.', so text with fewer than three pieces
            // or a non-numeric third piece throws and ends up in the catch below.
            formattedDate.split('.')[2].toInt()
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            0
        }
        return CalendarDay(
            day,
            formattedDate,
            hasOwnDiaryId == 1,
        )
    }
}
