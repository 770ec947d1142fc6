/*
 * Shows an SMS code input with an error prompt and a get-code button, and hands its edit text,
 * button and error view to ErrorPromptInputView through overridden properties. The layout is
 * inflated into the widget itself. The countdown timer is built lazily by CountDownTimerFactory on
 * first use. startCountDown disables the button and starts the timer, resetState clears the input
 * and error and restores the button, and detaching from the window cancels the timer.
 */
package com.torrerix.and.wq.app.sign.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.sign.widget.CountDownTimerFactory
import app.sign.widget.ErrorPromptInputView
import com.torrerix.and.wq.app.sign.R
import com.torrerix.and.wq.app.sign.databinding.SignWidgetSmsCodeInputBinding

/**
 * 短信验证码输入小组件, 带有输入框和获取验证码按钮
 */
class SmsTxtCodeInputWidget(context: Context, attrs: AttributeSet?) :
    ErrorPromptInputView(context, attrs) {

    internal val binding: SignWidgetSmsCodeInputBinding
    override var errorPromptEmpty: String
    /**
     * Holds the deferred timer; countDownTimer reads its value, so the first read creates the
     * timer and later reads reuse it.
     */
    private val countDownTimerLazy: Lazy<CountDownTimer>

    private val countDownTimer: CountDownTimer
        get() = countDownTimerLazy.value

    public override val actionButton: Button
        get() = binding.getSmsCodeBtn

    public override val errorTextView: TextView
        get() = binding.scErrorPromptTv

    public override val inputEditText: EditText
        get() = binding.smsCodeInputEt

    init {
        binding = SignWidgetSmsCodeInputBinding.inflate(LayoutInflater.from(context), this)
        errorPromptEmpty = context.getString(R.string.sign_prompt_error_empty_sms_cod)

        // CountDownTimerFactory serves as the lazy initializer, so it is not invoked until
        // countDownTimer is first read.
        countDownTimerLazy = lazy(CountDownTimerFactory(this, context))
    }

    /**
     * 填写验证码, 如 "1234"
     */
    fun fillSmsCode(smsCode: String) {
        inputEditText.setText(smsCode)
        // Filling a code also clears any error left from an earlier validation.
        errorTextView.text = ""
    }

    /**
     * 重置成初始状态, 开启的定时器停止, 按钮恢复为获取验证码文字
     */
    fun resetState() {
        inputEditText.setText("")
        actionButton.isEnabled = true
        actionButton.text = context.getString(R.string.sign_get_sms_code_btn_txt)
        // Reading countDownTimer here creates the timer if it was never started, and cancelling an
        // idle timer has no effect.
        countDownTimer.cancel()
        errorTextView.text = ""
    }

    /**
     * 开启定时器, 按钮不可用
     */
    fun startCountDown() {
        actionButton.isEnabled = false
        countDownTimer.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so the timer stops ticking once the widget leaves the window.
        countDownTimer.cancel()
        super.onDetachedFromWindow()
    }
}
