package com.torrerix.and.wq.app.self

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import app.base.common.data.model.core.DtoConverter
import app.diary.MonthSttData
import app.diary.YearMonthPatterns
import app.log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class ApiMonthSttData(
    @SerializedName("month") val yearMonthStr: String?,
    @SerializedName("total_count") val totalCount: Int?
) : DtoConverter<MonthSttData> {
    override fun convert(): MonthSttData {
        // A missing month falls back to the current one; other forms are normalized to dotted digits.
        var yearMonth = yearMonthStr
        if (yearMonth == null) {
            // A missing month becomes the current month.
            yearMonth = SimpleDateFormat("yyyy.MM", Locale.US).format(Date())
        } else if (!YearMonthPatterns.dottedYearMonth.matches(yearMonth)) {
            val match = YearMonthPatterns.looseYearMonth.find(yearMonth)
            yearMonth = if (match != null) {
                // Every non-digit character in the matched text becomes a single dot.
                Regex("\\D").replace(match.value, ".")
            } else {
                "0000.00"
            }
        }
        // A month that cannot be parsed is logged and stored as 0 instead of failing the
        // conversion.
        val month = try {
            yearMonth.takeLast(2).toInt()
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            0
        }
        return MonthSttData(month, yearMonth, totalCount ?: 0)
    }
}
