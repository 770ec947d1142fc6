package app.sign.auth

import android.content.Context

// Bound reference to LoginViewModel.smsCodeLogin
class SmsCodeLoginReference(
    private val viewModel: LoginViewModel
) : suspend (Context) -> Boolean {

    /**
     * Calls smsCodeLogin on the bound view model and returns its result.
     */
    override suspend fun invoke(context: Context): Boolean = viewModel.smsCodeLogin(context)
}
