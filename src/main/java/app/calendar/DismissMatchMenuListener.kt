/*
 * Popup menu handler that asks for confirmation before dismissing a match when the configured item
 * is tapped. The confirm button delegates to DismissMatchConfirmListener, and the cancel button
 * only closes the dialog.
 */
package app.calendar

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.torrerix.and.wq.app.notepad.MatchDismissFragment

class DismissMatchMenuListener(
    private val fragment: MatchDismissFragment,
    private val itemId: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == itemId) {
            val unbindMatchConfirm =
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage("确定解除与该日记本的匹配？")
                    .setNegativeButton("取消", CancelDialogClickListener)
                    .setPositiveButton(
                        "确定", DismissMatchConfirmListener(fragment)
                    )
            unbindMatchConfirm.show()
        }
        // Returns true even for other item ids, so every click counts as handled.
        return true
    }
}
