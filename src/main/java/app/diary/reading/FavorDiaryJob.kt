package app.diary.reading

import app.data.diary.Diary

/**
 * Picks the request by the current liked state; validate checks whichever response comes back.
 */
suspend fun Diary.favorDiaryJob(liked: Boolean) {
    if (!liked) {
        DiaryApiHolder.diaryApi.collectDiary(id, 1)
    } else {
        DiaryApiHolder.diaryApi.collectDiary(id, 2)
    }.validate()
}
