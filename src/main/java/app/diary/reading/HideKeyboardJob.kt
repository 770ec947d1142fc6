package app.diary.reading

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.diary.EditorFragment

suspend fun EditorFragment.hideKeyboardJob() {
    // Hiding the keyboard and blurring the editor happen only while the keyboard shows; going
    // back always follows.
    if (SoftInputKeyboard.keyboardVisible) {
        requireActivity().run {
            currentFocus?.also {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        binding.richTextEditor.blur()
    }
    popBackStack()
}
