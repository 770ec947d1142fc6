package app.core.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the backend takes them ("yyyy-MM-dd") from the "yyyy.MM.dd" the screens use. */
object ApiDate {
    /** A null or unreadable date gives "". */
    fun toApiDate(dateStr: String?): String = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("yyyy.MM.dd", Locale.US).parse(dateStr!!)!!)
    } catch (e: Exception) {
        ""
    }

    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}

/** A backend date ("yyyy-MM-dd…") as the screens show it, "yyyy.MM.dd"; none gives "0000.00.00". */
fun String?.toDateTime(): String = this?.take(10)?.replace('-', '.') ?: "0000.00.00"
