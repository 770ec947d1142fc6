package app.mod.common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** A "yyyy.MM.dd" day as the user reads it (a long date of the device's language); other text stays as it is. */
fun formatDateStr(dateStr: String): String = try {
    DateFormat.getDateInstance(DateFormat.LONG).format(SimpleDateFormat("yyyy.MM.dd", Locale.US).parse(dateStr)!!)
} catch (e: Exception) {
    dateStr
}
