package app.diary.reading

import app.data.diary.Diary

/**
 * Picks the request by the current liked state; validate checks whichever response comes back.
 */
suspend fun Diary.likeDiaryJob(liked: Boolean) {
    if (!liked) {
        DiaryApiHolder.diaryApi.favourDiary(id, 1)
    } else {
        DiaryApiHolder.diaryApi.favourDiary(id, 2)
    }.validate()
}
