package app.calendar2.model

/** One day of a month's calendar: its number, its date "yyyy.MM.dd", and whether a diary was written on it. */
data class CalendarDay(val day: Int, val date: String, val hasWriting: Boolean = false)
