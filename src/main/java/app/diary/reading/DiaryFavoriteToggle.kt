package app.diary.reading

import app.log.Logger
import com.torrerix.and.wq.app.GlobalCoroutineExceptionHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiaryFavoriteToggle (
    private val viewModel: ReadingViewModel
) {
    fun run() {
        val diary = viewModel.currentDiary

        // Only a diary with an id can be toggled
        if (diary.id.isNotEmpty()) {
            // The old value is passed to favorDiaryJob, while the local flag and saved state
            // already hold the new value.
            val favor = diary.favorite

            diary.favorite = !favor
            viewModel.savedStateHandle.set("currentDiary", diary)

            // The try covers only launching. Errors thrown inside the job are logged by its handler.
            try {
                viewModel.viewModelScope.launch(Dispatchers.IO + GlobalCoroutineExceptionHandler()) {
                    diary.favorDiaryJob(favor)
                }
            }
            catch (e: Throwable) {
                Logger.logThrowable(e)
            }
        }
    }
}
