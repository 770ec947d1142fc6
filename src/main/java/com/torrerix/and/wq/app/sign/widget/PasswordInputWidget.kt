/*
 * Provides a password input on ErrorPromptInputView with a 6 to 20 character length check and
 * setters for the text, hint and empty-field message. validate answers whether the current text
 * fits and updates the error line to match. setPassword clears that line when it fills the field.
 */
package com.torrerix.and.wq.app.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import app.sign.widget.ErrorPromptInputView
import com.torrerix.and.wq.app.sign.R
import com.torrerix.and.wq.app.sign.databinding.SignWidgetPasswordInputBinding

class PasswordInputWidget(context: Context, attrs: AttributeSet?): ErrorPromptInputView(context, attrs, 0, 0) {

    /**
     * Attaches the layout to this widget and finds its two views, naming the first missing one in
     * the exception.
     */
    private val binding: SignWidgetPasswordInputBinding =
        LayoutInflater.from(context).inflate(R.layout.sign_widget_password_input, this).let {
            var id = R.id.password_err_prompt_tv
            val errPromptTv = findViewById<TextView>(id)
            if (errPromptTv != null) {
                id = R.id.real_password_input_et
                val passwordInputEt = findViewById<EditText>(id)
                if (passwordInputEt != null) {
                    return@let SignWidgetPasswordInputBinding(this, errPromptTv, passwordInputEt)
                }
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

    override val errorTextView: TextView get() = binding.passwordErrPromptTv
    override val inputEditText: EditText get() = binding.realPasswordInputEt

    override var errorPromptEmpty: String = context.getString(R.string.sign_prompt_error_empty_reg_psw)

    // Allowed password length.
    private val textLength: IntRange = 6..20

    /**
     * Returns the range check from the try block, while the finally block runs the same check
     * again to clear the error or show the invalid-password message. Both ends are inclusive: 5
     * characters fails, 6 and 20 pass, and 21 fails.
     */
    fun validate(): Boolean = inputEditText.text.run {
        try {
            textLength.contains(length)
        } finally {
            if (textLength.contains(length)) {
                clearErrorText()
            } else {
                errorTextView.run {
                    text = context.getString(R.string.sign_prompt_error_invalid_pw)
                    // Clearing any running animation before starting errorPromptAnimation makes
                    // each failed check play it from the beginning.
                    clearAnimation()
                    startAnimation(errorPromptAnimation)
                }
            }
        }
    }

    fun setPassword(password: String) {
        binding.realPasswordInputEt.setText(password)
        // The error line is emptied directly, without validating the new text.
        binding.passwordErrPromptTv.text = ""
    }

    fun setEditorHint(@StringRes id: Int) =
        binding.realPasswordInputEt.setHint(context.getString(id))

    /**
     * Replaces the message held in errorPromptEmpty with the given string resource.
     */
    fun setEmptyError(@StringRes id: Int) {
        errorPromptEmpty = context.getString(id)
    }
}
