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
        var fixStr = yearMonthStr
        if (fixStr == null) {
            // A missing month becomes the current month.
            fixStr = SimpleDateFormat("yyyy.MM", Locale.US).format(Date())
        } else if (!YearMonthPatterns.dottedYearMonth.matches(fixStr)) {
            val rs = YearMonthPatterns.looseYearMonth.find(fixStr)
            fixStr = if (rs != null) {
                // Every non-digit character in the matched text becomes a single dot.
                Regex("\\D").replace(rs.value, ".")
            } else {
                "0000.00"
            }
        }
        // A month that cannot be parsed is logged and stored as 0 instead of failing the
        // conversion.
        val month = try {
            fixStr.takeLast(2).toInt()
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            0
        }
        return MonthSttData(month, fixStr, totalCount ?: 0)
    }
}
