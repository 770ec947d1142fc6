package app.sign.auth

import android.content.Context

// Bound reference to LoginViewModel.passwordLogin
class PasswordLoginReference(
    private val viewModel: LoginViewModel
) : suspend (Context) -> Boolean {

    /**
     * Calls passwordLogin on the bound view model and returns its result.
     */
    override suspend fun invoke(context: Context): Boolean = viewModel.passwordLogin(context)
}
