/*
 * Holds one DiaryService, built by DiaryApiFactory the first time diaryApi is read.
 */
package app.diary.reading

object DiaryApiHolder {
    val diaryApiLazy = lazy(DiaryApiFactory)
    val diaryApi: DiaryService by diaryApiLazy
}
