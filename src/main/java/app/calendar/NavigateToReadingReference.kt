/*
 * Click callback for a diary item that navigates from the merged diaries fragment to the reading
 * screen by diary id.
 */
package app.calendar

import androidx.navigation.fragment.findNavController
import app.base.flow.navigateToRead
import app.data.diary.Diary
import com.torrerix.and.wq.app.notepad.MergedDiariesFragment

class NavigateToReadingReference(private val fragment: MergedDiariesFragment) : (Diary) -> Unit {
    override fun invoke(diary: Diary) {
        fragment.findNavController().navigateToRead(diary.id)
    }
}
