package app.sign.auth

import android.content.Context

// Bound reference to LoginViewModel.register
class RegisterReference(
    private val viewModel: LoginViewModel
) : suspend (Context) -> Boolean {

    /**
     * Calls register on the bound view model and returns its result.
     */
    override suspend fun invoke(context: Context): Boolean = viewModel.register(context)
}
