/*
 * Regexes for year-month text made of four digits, a separator and two digits.
 */
package app.diary

object YearMonthPatterns {
    val dottedYearMonth = Regex("^\\d{4}\\.\\d{2}$")
    val dashedYearMonth = Regex("^\\d{4}-\\d{2}$")
    val looseYearMonth = Regex("\\d{4}.\\d{2}")
}
