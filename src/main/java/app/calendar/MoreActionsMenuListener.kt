/*
 * Reacts to a popup menu click on the configured item by turning off the match feature through the
 * fragment's view model, then leaving the screen on success.
 */
package app.calendar

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.notepad.RecommendedFragment
import kotlinx.coroutines.launch

class MoreActionsMenuListener(
    private val fragment: RecommendedFragment,
    private val itemId: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            itemId -> {
                fragment.viewLifecycleScope.launch {
                    if (fragment.viewModel.turnOffMatchFeature()) {
                        fragment.popBackStack()
                    }
                }
            }
            else -> {
            }
        }
        // Every click counts as consumed, including items other than itemId, which do nothing.
        return true
    }
}
