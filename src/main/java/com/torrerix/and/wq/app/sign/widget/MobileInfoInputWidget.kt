/*
 * Provides a mobile number input built on ErrorPromptInputView. It inflates its own layout and
 * hands the base class its error text, number field and calling-code button. It also keeps the
 * calling code shown on that button. Only setCallingCodeText changes the code after construction,
 * and it falls back to 86 on input it cannot parse.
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
import com.torrerix.and.wq.app.sign.databinding.SignWidgetMobInfoInputBinding

class MobileInfoInputWidget(context: Context, attrs: AttributeSet?) : ErrorPromptInputView(context, attrs, 0, 0) {

    /**
     * Inflating with this widget as parent attaches the layout to it, and findViewById then
     * searches the widget itself. id tracks the current lookup so the exception names the first
     * missing view.
     */
    private val binding: SignWidgetMobInfoInputBinding =
        LayoutInflater.from(context).inflate(R.layout.sign_widget_mob_info_input, this).let {
            var id = R.id.mn_error_prompt_tv
            val errorPromptTv = findViewById<TextView>(id)
            if (errorPromptTv != null) {
                id = R.id.mobile_number_input_et
                val numberInputEt = findViewById<EditText>(id)
                if (numberInputEt != null) {
                    id = R.id.pick_calling_code_btn
                    val callingCodeBtn = findViewById<Button>(id)
                    if (callingCodeBtn != null) {
                        return@let SignWidgetMobInfoInputBinding(this, errorPromptTv, numberInputEt, callingCodeBtn)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

    // Calling code shown on the picker button, 86 unless a valid one is set.
    private var countryCode: Int = 86

    override val actionButton: Button get() = binding.pickCallingCodeBtn
    override val errorTextView: TextView get() = binding.mnErrorPromptTv
    override val inputEditText: EditText get() = binding.mobileNumberInputEt

    override var errorPromptEmpty: String = context.getString(R.string.sign_prompt_error_empty_mob_num)

    /**
     * Runs after countryCode is assigned, because property initializers and init blocks run in
     * declaration order; placed above that property, the button would show 0.
     */
    init {
        binding.pickCallingCodeBtn.text =
            context.getString(R.string.sign_calling_code_format, countryCode)
    }

    /**
     * Accepts the code with or without a leading plus. For example, "+44" and "44" both give 44,
     * while "+", "" and "abc" all fall back to 86. The button text is rebuilt from the resulting
     * number, not from the raw string.
     */
    fun setCallingCodeText(callingCode: String) {
        val callingCodeDigits = if (callingCode.startsWith('+')) {
            callingCode.substring(1)
        } else callingCode
        countryCode = if (callingCodeDigits.isEmpty()) {
            86
        } else {
            callingCodeDigits.toIntOrNull() ?: 86
        }
        binding.pickCallingCodeBtn.text =
            context.getString(R.string.sign_calling_code_format, countryCode)
    }
}
