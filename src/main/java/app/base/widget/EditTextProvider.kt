/*
 * Reads the input field from the view's binding each time it is invoked.
 */
package app.base.widget

import android.widget.EditText

internal class EditTextProvider(private val view: CloseableInputView) : () -> EditText {

    override fun invoke(): EditText = view.binding.commonInputEt
}
