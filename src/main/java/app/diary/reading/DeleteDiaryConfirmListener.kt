/*
 * Handles confirmation of deleting the open diary. It suspends on the view model's deleteDiary
 * inside the view's lifecycle scope. It leaves the screen only when that call returns true;
 * otherwise the reading screen stays.
 */
package app.diary.reading

import android.content.DialogInterface
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.diary.ReadingFragment
import kotlinx.coroutines.launch

class DeleteDiaryConfirmListener (
    private val fragment: ReadingFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewLifecycleScope.launch {
            if (fragment.viewModel.deleteDiary()) {
                fragment.popBackStack()
            }
        }
    }
}
