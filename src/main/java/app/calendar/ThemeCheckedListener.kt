/*
 * Turns a checked theme radio button into theme id 2 to 6, with any other button giving 1. When
 * that id differs from the notepad's current coverType, ModifyThemeSave runs in the fragment's
 * view lifecycle scope.
 */
package app.calendar

import android.widget.RadioGroup
import androidx.annotation.IdRes
import app.calendar.model.NotepadInfo
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.notepad.DetailFragment
import com.torrerix.and.wq.app.notepad.R
import kotlinx.coroutines.launch

/**
 * Theme was checked
 */
class ThemeCheckedListener(
    private val owner: DetailFragment.NotepadAdapter.HeadViewHolder,
    @Suppress("UNUSED_PARAMETER") notepadInfo: NotepadInfo
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, @IdRes checkId: Int) {
        val themeId = when (checkId) {
            R.id.theme6_radio_btn -> 6
            R.id.theme5_radio_btn -> 5
            R.id.theme4_radio_btn -> 4
            R.id.theme3_radio_btn -> 3
            R.id.theme2_radio_btn -> 2
            else -> 1
        }
        owner.adapter.fragment.let {
            // Comparing with coverType first skips the save when the checked theme is already the
            // applied one.
            if (themeId != it.viewModel.getNotepad().coverType)
                it.viewLifecycleScope.launch { ModifyThemeSave(owner, themeId).save() }
        }
    }
}
