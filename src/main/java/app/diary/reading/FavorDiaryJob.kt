package app.diary.reading

import app.data.diary.Diary

/**
 * Picks the request by the current liked state; checkSuccess checks whichever response comes back.
 */
suspend fun Diary.favorDiaryJob(liked: Boolean) {
    if (!liked) {
        DiaryApiHolder.getDiaryApi().toggleDiaryCollect(id, 1)
    } else {
        DiaryApiHolder.getDiaryApi().collectDiary(id, 2)
    }.checkSuccess()
}
