package app.sign.widget

import android.content.Context
import android.os.CountDownTimer
import com.torrerix.and.wq.app.sign.widget.SmsTxtCodeInputWidget

/**
 * 获取短信验证码按钮倒计时计时器实例
 *
 * @param widget 外部类依赖，这里即是 [SmsTxtCodeInputWidget]
 */
internal class CountDownTimerFactory(
	val widget: SmsTxtCodeInputWidget,
	val context: Context,
) : () -> CountDownTimer {

	/**
	 * 获取短信验证码按钮倒计时计时器实例
	 */
	override fun invoke() = SmsCountDownTimer(
		owner = this,
		millisInFuture = 60_000L,
		countDownInterval = 1_000L,
	)
}
