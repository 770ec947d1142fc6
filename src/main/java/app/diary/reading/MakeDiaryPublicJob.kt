/*
 * Asks the diary api on the IO dispatcher to set this diary's publish state to 2. On success it
 * stores a copy marked public in saved state and in the diary live data.
 */
package app.diary.reading

import app.data.diary.Diary
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 把草稿改为公开日记的异步任务 */
class MakeDiaryPublicJob(private val viewModel: ReadingViewModel, private val diary: Diary) {

  /**
   * Any exception is logged and counts as failure.
   */
  suspend fun run() {
    val result = try {
      withContext(Dispatchers.IO) {
        DiaryApiHolder.diaryApi.changeDiaryPublishState(diary.id, 2)
      }.isSuccessful
    } catch (e: Throwable) {
      Logger.logThrowable(e)
      false
    }
    if (result) {
      diary.copy(isPublic = true).also {
        viewModel.savedStateHandle["currentDiary"] = it
        viewModel.diaryData.value = it
      }
    }
  }
}
