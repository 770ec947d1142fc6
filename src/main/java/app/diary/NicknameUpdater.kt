package app.diary

import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.self.MainFragment

class NicknameUpdater(
    private val fragment: MainFragment
) {

    suspend fun run() {
        fragment.showGlobalLoading()

        val newNickname = fragment.binding.inputView.input
        val isSucc = fragment.viewModel.updateNickname(newNickname, fragment.requireContext())

        // The input stays open on failure so the user can retry.
        if (isSucc) {
            fragment.binding.inputView.hide()
        }

        fragment.dismissGlobalLoading()
    }
}
