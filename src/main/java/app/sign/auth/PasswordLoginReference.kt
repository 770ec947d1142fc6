package app.sign.auth

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

// Bound reference to LoginViewModel.passwordLogin
class PasswordLoginReference(
    viewModel: LoginViewModel
) : FunctionReference(2, viewModel, LoginViewModel::class.java, "passwordLogin", "passwordLogin(Landroid/content/Context;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function2<Context, Continuation<Unit>, Any?> {

    /**
     * Calls passwordLogin on the bound view model; the continuation is passed straight through and
     * the result, possibly the suspension marker, is returned unchanged.
     */
    override fun invoke(context: Context, continuation: Continuation<Unit>): Any? {
        return (receiver as LoginViewModel).passwordLogin(context, continuation)
    }
}
