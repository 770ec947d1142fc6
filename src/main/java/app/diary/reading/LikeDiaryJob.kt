package app.diary.reading

import app.data.diary.Diary

/**
 * Picks the request by the current liked state; checkSuccess checks whichever response comes back.
 */
suspend fun Diary.likeDiaryJob(liked: Boolean) {
    if (!liked) {
        DiaryApiHolder.getDiaryApi().setFavourDiary(id, 1)
    } else {
        DiaryApiHolder.getDiaryApi().favourDiary(id, 2)
    }.checkSuccess()
}
