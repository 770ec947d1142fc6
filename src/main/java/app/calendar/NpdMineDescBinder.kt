package app.calendar

import app.base.flow.viewLifecycleScope
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.notepad.DetailFragment

/** Opens the bottom input with the saved notepad description and saves the edited description on confirm. */
internal class NpdMineDescBinder(private val bindingScope: DetailFragment.NotepadAdapter.HeadViewHolder, private val npdMineState: NotepadInfo) {
    suspend fun invokeSuspend() {
        val detailF = bindingScope.adapter.fragment
        val bindingScope = detailF.binding
        val _this = bindingScope.bottomInputCiv
        // The confirm handler saves in the fragment's view lifecycle scope.
        _this.confirmButton.launchOnClick(detailF.viewLifecycleScope) { ModifyDescSave(_this, detailF).invokeSuspend() }
        // The prefill comes from the view model's saved notepad, not from npdMineState.
        _this.show(detailF.viewModel.getNotepad().desc)
    }
}
