package app.diary.reading

import app.data.diary.Diary
import com.torrerix.and.wq.app.diary.ReadingFragment

class LikeButtonUpdateRunnable (
    private val fragment: ReadingFragment,
    private val diary: Diary
) : Runnable {
    override fun run() {
        // Uses diary.isLiked as it is when this runs.
        fragment.updateLikeButton(diary.isLiked)
    }
}
