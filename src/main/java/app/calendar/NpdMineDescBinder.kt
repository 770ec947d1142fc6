package app.calendar

import app.base.flow.viewLifecycleScope
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.notepad.DetailFragment

/** Opens the bottom input with the saved notepad description and saves the edited description on confirm. */
internal class NpdMineDescBinder(private val holder: DetailFragment.NotepadAdapter.HeadViewHolder, private val npdMineState: NotepadInfo) {
    suspend fun bind() {
        val fragment = holder.adapter.fragment
        val binding = fragment.binding
        val inputView = binding.bottomInputCiv
        // The confirm handler saves in the fragment's view lifecycle scope.
        inputView.confirmButton.launchOnClick(fragment.viewLifecycleScope) { ModifyDescSave(inputView, fragment).save() }
        // The prefill comes from the view model's saved notepad, not from npdMineState.
        inputView.show(fragment.viewModel.getNotepad().desc)
    }
}
