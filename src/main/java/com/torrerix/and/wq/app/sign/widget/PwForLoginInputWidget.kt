/*
 * Provides the login password input on ErrorPromptInputView. It inflates its layout and gives the
 * base class the error text, the password field, the login empty-password message and a
 * reset-password button as its action button. Unlike PasswordInputWidget, it adds no length check
 * or setters of its own.
 */
package com.torrerix.and.wq.app.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.sign.widget.ErrorPromptInputView
import com.torrerix.and.wq.app.sign.R
import com.torrerix.and.wq.app.sign.databinding.SignWidgetPwLoginInputBinding

class PwForLoginInputWidget(context: Context, attrs: AttributeSet?) : ErrorPromptInputView(context, attrs, 0, 0) {

    /**
     * The reset button is looked up last. id holds the current lookup, so the exception names
     * whichever of the three views is missing first.
     */
    private val binding: SignWidgetPwLoginInputBinding =
        LayoutInflater.from(context).inflate(R.layout.sign_widget_pw_login_input, this).let {
            var id = R.id.login_pw_err_prompt_tv
            val errPromptTv = findViewById<TextView>(id)
            if (errPromptTv != null) {
                id = R.id.login_real_pw_input_et
                val passwordInputEt = findViewById<EditText>(id)
                if (passwordInputEt != null) {
                    id = R.id.login_reset_the_pw_btn
                    val resetPwBtn = findViewById<Button>(id)
                    if (resetPwBtn != null) {
                        return@let SignWidgetPwLoginInputBinding(this, errPromptTv, passwordInputEt, resetPwBtn)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

    override val actionButton: Button get() = binding.loginResetThePwBtn
    override val errorTextView: TextView get() = binding.loginPwErrPromptTv
    override val inputEditText: EditText get() = binding.loginRealPwInputEt

    /**
     * Read once when the widget is constructed; because it is a var, it can be reassigned later.
     */
    override var errorPromptEmpty: String = context.getString(R.string.sign_prompt_error_empty_log_psw)
}
