/*
 * Saves the modify input's text as the journal name or description, chosen by the fragment's edit
 * mode, and leaves editing mode once the save succeeds.
 */
package app.calendar2

import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.journal.DetailFragment

suspend fun saveJournalEdit(fragment: DetailFragment) {
    val binding = fragment.binding
    val inputEt = binding.jdModifyInputEt
    val input = inputEt.text.toString()
    fragment.showGlobalLoading(1000L)
    // In any other mode nothing is sent and editing stays open.
    val success = when(fragment.editMode) {
        DetailFragment.EditMode.IN_J_NAME -> fragment.viewModel.modifyJournalName(input)
        DetailFragment.EditMode.IN_J_DESC -> fragment.viewModel.modifyJournalDesc(input)
        else -> false
    }
    if(success) {
        fragment.setEditMode(DetailFragment.EditMode.NONE_EDIT)
        fragment.updateEditorInput()
    }
}
