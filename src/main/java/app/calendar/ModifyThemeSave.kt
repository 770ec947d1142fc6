package app.calendar

import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.notepad.DetailFragment

/** Shows the loading indicator and applies the newly checked theme. */
internal class ModifyThemeSave(private val holder: DetailFragment.NotepadAdapter.HeadViewHolder, private val themeId: Int) {
    suspend fun save() {
        // Loading is shown before the theme change is requested, and this method never dismisses
        // it.
        holder.adapter.fragment.showGlobalLoading(1500L)
        val fragment = holder.adapter.fragment
        val viewModel = fragment.viewModel
        viewModel.modifyTheme(themeId)
    }
}
