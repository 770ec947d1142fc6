package shared.android.common.module.time.format

import java.text.DateFormat
import java.util.Date

/** Today's date, written out in the device's language. */
fun localDateTimeText(): String = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
