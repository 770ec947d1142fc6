/*
 * Creates a notepad named from the text field and, on success, moves on to the merged diaries
 * screen. The network call and its validation run on the IO dispatcher, and any failure is logged
 * and returns without navigating. If the soft keyboard is showing, it is hidden first, and the
 * function suspends until the scroll view reaches its bottom before navigating.
 */
package app.calendar

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import app.base.util.awaitUntilScrolledBottom
import app.journal.network.NotepadApiHolder
import app.log.Logger
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.notepad.NamingCreateFragment
import com.torrerix.and.wq.app.notepad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NamingCreateFragment.initNotepadByNamingCoroutine() {
    // Empty text is sent as is, since no check is made here.
    val name = binding.notepadNameEt.text.toString()
    val isCreateSuccess = try {
        withContext(Dispatchers.IO) {
            val response = NotepadApiHolder.notepadApi.createNotepad(name)
            // validate may throw; any exception counts as a failed create and leaves the user
            // on this screen.
            response.validate()
            response.isSuccessful
        }
    } catch (e: Throwable) {
        Logger.logThrowable(e)
        false
    }
    if (!isCreateSuccess) return

    if (SoftInputKeyboard.keyboardVisible) {
        val activity = requireActivity()
        val focusedView = activity.currentFocus
        // With no focused view there is no window token to hide the keyboard from, so only the
        // scroll wait runs.
        if (focusedView != null) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        binding.scrollView.awaitUntilScrolledBottom()
    }

    findNavController().navigate(R.id.notActionCreate2MergedDiaries, null, null, null)
}
