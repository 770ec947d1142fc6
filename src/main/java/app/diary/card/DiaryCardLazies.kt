/*
 * Holds two lazily created month ranges, both 1 through 12.
 */
package app.diary.card

object DiaryCardLazies {
    val monthRange by lazy { 1..12 }
    val monthRangeDefault by lazy { 1..12 }
}
