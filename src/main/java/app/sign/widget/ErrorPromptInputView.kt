/*
 * Base layout for an input field with an error line under it. Subclasses supply the edit text, the
 * error view and the empty-input message. Callers run inputCheckedPassed before using the input:
 * an empty field puts the message in the error view and replays a bounce animation. While the view
 * is attached, a text watcher clears the error as soon as the text is no longer blank.
 */
package app.sign.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import app.log.Logger
import com.torrerix.and.wq.app.sign.R

/**
 * 带有一个错误提示框的输入视图基类
 *
 * @param context context
 */
abstract class ErrorPromptInputView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

	/**
	 * Turning off clipping lets children, such as the animated error text, draw outside this
	 * layout's bounds.
	 */
	init {
		clipChildren = false
		clipToPadding = false
		clipToOutline = false
	}

	/**
	 * 错误提示信息
	 */
	abstract var errorPromptEmpty: String

	/**
	 * 输入内容控件
	 */
	abstract val inputEditText: EditText

	/**
	 * 错误提示文本控件
	 */
	abstract val errorTextView: TextView

	/**
	 * 错误提示动画
	 */
	val errorPromptAnimation: Animation by lazy {
		AnimationUtils.loadAnimation(context, R.anim.sign_error_prompt_tx_bounce)
	}

	/**
	 * 清除提示文本
	 */
	val clearError: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
		override fun afterTextChanged(s: Editable?) {
			// Whitespace-only text keeps the error shown; only non-blank input clears it.
			if (!s.isNullOrBlank()) clearErrorText()
		}
	}

	/**
	 * 检查输入是否为空，为空则展示早已设定的错误提示并返回 `false`
	 */
	fun inputCheckedPassed(): Boolean {
		val isEmpty = inputEditText.text.isNullOrEmpty()
		if (isEmpty) {
			errorTextView.run {
				text = errorPromptEmpty
				// Clearing first makes the bounce start over each time the check fails again.
				clearAnimation()
				startAnimation(errorPromptAnimation)
			}
		} else clearErrorText()
		return !isEmpty
	}

	/**
	 * 清除错误提示
	 */
	fun clearErrorText() {
		errorTextView.run {
			clearAnimation()
			text = ""
		}
	}

	/**
	 * 获取操作按钮，若存在的话
	 */
	open val actionButton: Button? get() = null


	/**
	 * 开始监听输入框输入
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		inputEditText.addTextChangedListener(clearError)
	}

	/**
	 * 停止监听输入框输入
	 */
	override fun onDetachedFromWindow() {
		// Any failure while removing the watcher is logged, so the superclass detach still runs.
		try {
			inputEditText.removeTextChangedListener(clearError)
		} catch (t: Throwable) {
			Logger.logThrowable(t)
		}

		super.onDetachedFromWindow()
	}
}
