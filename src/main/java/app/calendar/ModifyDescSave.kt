package app.calendar

import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.base.widget.CloseableInputView
import com.torrerix.and.wq.app.notepad.DetailFragment

/** Saves the entered description and closes the input when the save succeeded. */
internal class ModifyDescSave(private val inputView: CloseableInputView, private val fragment: DetailFragment) {
    suspend fun save() {
        fragment.showGlobalLoading()
        val vm = fragment.viewModel
        // On a failed save the input stays open with the entered text.
        if (vm.modifyDesc(inputView.input)) inputView.hide()
        // Loading is dismissed after either outcome.
        fragment.dismissGlobalLoading()
    }
}
