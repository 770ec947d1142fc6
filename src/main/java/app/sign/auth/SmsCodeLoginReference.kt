package app.sign.auth

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

// Bound reference to LoginViewModel.smsCodeLogin
class SmsCodeLoginReference(
    viewModel: LoginViewModel
) : FunctionReference(2, viewModel, LoginViewModel::class.java, "smsCodeLogin", "smsCodeLogin(Landroid/content/Context;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function2<Context, Continuation<Unit>, Any?> {

    /**
     * Calls smsCodeLogin on the view model bound at construction and returns its result unchanged,
     * including a possible suspension marker.
     */
    override fun invoke(context: Context, continuation: Continuation<Unit>): Any? {
        return (receiver as LoginViewModel).smsCodeLogin(context, continuation)
    }
}
