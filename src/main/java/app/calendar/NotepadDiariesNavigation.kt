/*
 * Takes the user from a recommended notepad to that notepad's diaries, by a global navigation
 * action carrying the notepad's code.
 */
package app.calendar

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.notepad.R
import com.torrerix.and.wq.app.notepad.RecommendedFragment

class NotepadDiariesNavigation(
    private val fragment: RecommendedFragment,
    private val notepadItem: NotepadInfo
) {
    /**
     * The "notepadId" key must match the one OthersDiariesViewModel reads from its
     * SavedStateHandle.
     */
    fun navigate() {
        // Uses the controller hosting the fragment; being global, the action works from whichever
        // destination is current.
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.actionGlobal2OthersNpDiaries,
                bundleOf("notepadId" to notepadItem.code))
    }
}
