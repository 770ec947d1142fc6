/*
 * Applies the nickname typed into the fragment's bottom input. It shows a global loading indicator
 * and asks the view model to update the nickname. On success it hides the input and shows the name
 * from ApiConfig.accountName, and then it dismisses the loading indicator.
 */
package app.diary

import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import app.network.ApiConfig
import com.torrerix.and.wq.app.self.MainFragment
import com.torrerix.and.wq.app.self.R

class NicknameUpdater(
    private val fragment: MainFragment
) {

    suspend fun run() {
        fragment.showGlobalLoading()

        val newNickname = fragment.binding.semBottomInputCiv.input
        val updated = fragment.viewModel.updateNickname(newNickname, fragment.requireContext())

        if (updated) {
            fragment.binding.semBottomInputCiv.hide()
            fragment.binding.semNicknameDisplayTv.text =
                fragment.getString(R.string.self_main_nickname_show_format, ApiConfig.accountName)
        }

        fragment.dismissGlobalLoading()
    }
}
