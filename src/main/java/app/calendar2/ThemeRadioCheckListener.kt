/*
 * Maps the checked theme radio button to a theme number and, when it differs from the current
 * journal's, asks the detail view model to change the theme in the view lifecycle scope.
 */
package app.calendar2

import android.widget.RadioGroup
import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import app.calendar2.model.Journal
import com.torrerix.and.wq.app.journal.DetailFragment
import com.torrerix.and.wq.app.journal.R
import kotlinx.coroutines.launch

class ThemeRadioCheckListener(
    private val holder: DetailFragment.MemberAdapter.HeadHolder,
    journal: Journal
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        // The buttons for themes 2 to 6 give their own numbers, and any other id falls back to
        // theme 1.
        val theme = when(id) {
            R.id.d_theme6_radio_btn -> 6
            R.id.d_theme5_radio_btn -> 5
            R.id.d_theme4_radio_btn -> 4
            R.id.d_theme3_radio_btn -> 3
            R.id.d_theme2_radio_btn -> 2
            else -> 1
        }
        val fragment = holder.adapter.fragment
        val vm = fragment.viewModel
        val current = vm.journal.value
        // The theme is compared with the journal's icon field, and if no journal is loaded yet,
        // the change is sent anyway.
        if(current == null || theme != current.icon) {
            fragment.viewLifecycleScope.launch {
                fragment.showGlobalLoading(1000L)
                vm.changeTheme(theme)
            }
        }
    }
}
