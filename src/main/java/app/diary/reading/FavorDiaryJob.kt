package app.diary.reading

import app.data.diary.Diary

/**
 * Picks the request by the current favored state; validate checks whichever response comes back.
 */
suspend fun Diary.favorDiaryJob(favored: Boolean) {
    if (!favored) {
        DiaryApiHolder.diaryApi.collectDiary(id, 1)
    } else {
        DiaryApiHolder.diaryApi.collectDiary(id, 2)
    }.validate()
}
