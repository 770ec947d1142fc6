/*
 * A function object that, given a diary, calls navigateToRead with that diary's id on the diaries
 * fragment's NavController.
 */
package app.calendar2

import androidx.navigation.fragment.findNavController
import app.base.flow.navigateToRead
import com.torrerix.and.wq.app.journal.DiariesFragment
import app.data.diary.Diary

class NavigateToReadingFunction(private val fragment: DiariesFragment) : (Diary) -> Unit {
    override fun invoke(diary: Diary) {
        // Only the id is passed on to navigation.
        fragment.findNavController().navigateToRead(diary.id)
    }
}
