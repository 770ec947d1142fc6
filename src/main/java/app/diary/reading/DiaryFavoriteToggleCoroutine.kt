package app.diary.reading

import app.log.Logger
import com.torrerix.and.wq.app.diary.ReadingFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiaryFavoriteToggleCoroutine (
    private val headViewHolder: ReadingFragment.CommentAdapter.DiaryHeadHolder
) {
    fun run() {
        val fragment = headViewHolder.adapter.fragment
        val viewModel = fragment.viewModel
        val diary = viewModel.currentDiary

        // Only a diary with an id can be toggled
        if (diary.id.isNotEmpty()) {
            // The old value is passed to FavorDiaryJob, while the local flag and saved state
            // already hold the new value.
            val favor = diary.favorite

            diary.favorite = !favor
            viewModel.savedStateHandle.set("currentDiary", diary)

            // The try covers only launching. Errors thrown inside the job are not caught here.
            try {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FavorDiaryJob(favor, diary).run()
                }
            }
            catch (e: Throwable) {
                Logger.logThrowable(e)
            }
        }
    }
}
