/*
 * A full-width, white, clickable input bar whose confirm button is enabled only while its text
 * field holds non-blank text. The text watcher is attached while the view is in a window and
 * removed when it leaves, so the button follows edits only in that span. show() can set text,
 * makes the bar visible and can call showSoftInputQuickly on the field; hide(), also run by the
 * closing button, can call hideKeyboard, sets GONE and by default clears the text. Callers reach
 * the inner views through realEditText, confirmButton and closingButton.
 */
package com.torrerix.and.wq.app.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.base.util.hideKeyboard
import app.base.util.showSoftInputQuickly
import com.torrerix.and.wq.base.databinding.BaseViewCloseableInputBinding

class CloseableInputView : RelativeLayout {
    private val binding: BaseViewCloseableInputBinding
    /**
     * Default for hide's clearInput, read at each call, so a change applies to the next hide()
     * that passes no argument.
     */
    var clearInputAfterHide: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = BaseViewCloseableInputBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Clickable and focusable, so taps on the bar's own background are taken by the bar.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundColor(
            ResourcesCompat.getColor(
                resources, com.torrerix.and.wq.com.base.R.color.brand_white, context.theme
            )
        )
        binding.closingInputBtn.setOnClickListener { hide() }
    }

    private val innerTextWatcher: InputTextWatcher by lazy {
        InputTextWatcher()
    }
    val realEditText: EditText by lazy {
        binding.commonInputEt
    }
    val confirmButton: Button by lazy {
        binding.confirmSubmitBtn
    }
    val closingButton: Button by lazy {
        binding.closingInputBtn
    }

    val input: String get() = binding.commonInputEt.text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal on detach, so the watcher is registered once per attach; the
        // button state is only recomputed after the first edit, not here.
        binding.commonInputEt.addTextChangedListener(innerTextWatcher)
    }

    override fun onDetachedFromWindow() {
        binding.commonInputEt.removeTextChangedListener(innerTextWatcher)
        super.onDetachedFromWindow()
    }

    fun hide(
        closeKeyboard: Boolean = true,
        clearInput: Boolean = clearInputAfterHide
    ) {
        if (closeKeyboard) binding.commonInputEt.hideKeyboard()
        visibility = View.GONE
        // While the watcher is attached, clearing fires afterTextChanged with empty text and so
        // disables the confirm button.
        if (clearInput) binding.commonInputEt.setText("")
    }

    fun show(
        text: String? = null,
        focus: Boolean = true,
    ) {
        // Null keeps the current text, while an empty string clears it.
        text?.let { binding.commonInputEt.setText(it) }
        visibility = View.VISIBLE
        if (focus) binding.commonInputEt.showSoftInputQuickly()
    }

    inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // isBlank counts whitespace as empty, so "   " keeps confirm disabled.
            val empty = s == null || s.isBlank()
            binding.confirmSubmitBtn.isEnabled = !empty
        }

    }
}
