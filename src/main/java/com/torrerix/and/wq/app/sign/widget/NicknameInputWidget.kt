/*
 * Provides a nickname input on ErrorPromptInputView. It gives the base class its error text, its
 * input field and an empty-nickname message, and it limits entry with a weighted length filter of
 * 16.
 */
package com.torrerix.and.wq.app.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import app.base.flow.MaxWeightedLengthFilter
import app.sign.widget.ErrorPromptInputView
import com.torrerix.and.wq.app.sign.R
import com.torrerix.and.wq.app.sign.databinding.SignWidgetNicknameInputBinding

class NicknameInputWidget(context: Context, attrs: AttributeSet?) : ErrorPromptInputView(context, attrs, 0, 0) {
    /**
     * The layout is attached to this widget and its two views are found by id. id is kept current
     * so the exception names whichever view is missing.
     */
    private val binding: SignWidgetNicknameInputBinding =
        LayoutInflater.from(context).inflate(R.layout.sign_widget_nickname_input, this).let {
            var id = R.id.nickname_err_prompt_tv
            val errPromptTv = findViewById<TextView>(id)
            if (errPromptTv != null) {
                id = R.id.real_nickname_input_et
                val nicknameInputEt = findViewById<EditText>(id)
                if (nicknameInputEt != null) {
                    return@let SignWidgetNicknameInputBinding(this, errPromptTv, nicknameInputEt)
                }
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

    override val errorTextView: TextView get() = binding.nicknameErrPromptTv
    override val inputEditText: EditText get() = binding.realNicknameInputEt

    override var errorPromptEmpty: String = context.getString(R.string.sign_prompt_error_empty_reg_nin)

    init {
        // Assigning a new array replaces any input filters set in the layout, so this becomes the
        // field's only filter.
        binding.realNicknameInputEt.filters = arrayOf(MaxWeightedLengthFilter(16))
    }
}
