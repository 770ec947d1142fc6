/*
 * Handles the confirm button of the dismiss-match dialog. On the fragment's view-lifecycle scope
 * it sends the dismissal for the fragment's notepad on the IO dispatcher and checks the response.
 * Only on success does it post a refresh result and pop the fragment off the back stack. Failures
 * are logged and leave the screen as it is.
 */
package app.calendar

import android.content.DialogInterface
import app.base.flow.viewLifecycleScope
import app.journal.network.NotepadApiHolder
import com.torrerix.and.wq.app.base.popBackStack
import app.log.Logger
import com.torrerix.and.wq.app.notepad.MatchDismissFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DismissMatchConfirmListener(private val fragment: MatchDismissFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        var isDismissSuccess = false
        fragment.viewLifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    NotepadApiHolder.notepadApi.dismissMatch(fragment.notepadId)
                }
                // validate may throw, which the catch counts as a failed dismissal.
                response.validate()
                isDismissSuccess = response.isSuccessful
            } catch (e: Throwable) {
                Logger.logThrowable(e)
                isDismissSuccess = false
            }
            // The result key and the bundle key are both "refresh", so the receiving screen must
            // listen under that key to reload.
            if (isDismissSuccess) {
                val resultBundle = bundleOf("refresh" to true)
                fragment.setFragmentResult("refresh", resultBundle)
                fragment.popBackStack()
            }
        }
    }
}
