/*
 * When a notepad item is clicked, navigates through the global action to that notepad's diaries.
 * The notepad's code is passed under the "notepadId" argument.
 */
package app.calendar

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.notepad.DetailFragment
import com.torrerix.and.wq.app.notepad.R

/**
 * Notepad was clicked - navigate to corresponding notepad diary
 */
internal fun navigateToMatchedNotepad(
    holder: DetailFragment.NotepadAdapter.ItemViewHolder,
    notepadItem: NotepadInfo
) {
    holder.adapter.fragment.let {
        it.findNavController().navigate(
            R.id.actionGlobal2OthersNpDiaries, bundleOf("notepadId" to notepadItem.code)
        )
    }
}
