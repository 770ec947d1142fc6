/*
 * A runnable that opens the soft keyboard for an edit text after making it visible, focusable and
 * focused. It does nothing when the service is null or not an InputMethodManager.
 */
package app.ui.widget

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class ShowSoftInputTask(
    private val editText: EditText,
    private val service :Any?
) : Runnable {
    override fun run() {
        (service as? InputMethodManager)?.run{
            if(editText.visibility!= View.VISIBLE){
                editText.visibility = View.VISIBLE
            }
            if(!editText.isFocusable){
                editText.isFocusable = true
            }
            if(!editText.isFocused){
                editText.requestFocus()
            }
            showSoftInput(editText, 0)
        }
    }
}
