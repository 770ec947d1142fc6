package app.sign.widget

import android.os.CountDownTimer
import com.torrerix.and.wq.app.sign.R

/**
 * 获取短信验证码按钮倒计时计时器
 *
 * @param owner 创建该计时器的 [CountDownTimerFactory]
 * @param millisInFuture millis in future
 * @param countDownInterval count down interval
 */
internal class SmsCountDownTimer(
	private val owner: CountDownTimerFactory, millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

	/**
	 * 倒计时结束
	 */
	override fun onFinish() {
		// Restores the default label and re-enables the button so a new code can be requested.
		owner.widget.binding.getSmsCodeBtn.apply {
			text = owner.context.getString(R.string.sign_get_sms_code_btn_txt)
			isEnabled = true
		}
	}

	/**
	 * 倒计时进行中
	 */
	override fun onTick(millisUntilFinished: Long) {
		// Whole seconds, rounded down: 59,400 ms remaining shows 59.
		owner.widget.binding.getSmsCodeBtn.text =
			owner.context.getString(R.string.sign_countdown_timer_format, millisUntilFinished / 1000)
	}

}
