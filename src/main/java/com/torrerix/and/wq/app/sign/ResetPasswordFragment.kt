/*
 * Shows a dialog for resetting a password with an SMS code sent to a phone number held in the view
 * model. onCreate leaves the screen when the calling code or mobile number is missing.
 * onViewCreated shows that number, fills both inputs from the view model and copies every edit
 * back into it. The view model is therefore the single store for the code and the password that
 * submission and SMS requests read.
 */
package com.torrerix.and.wq.app.sign

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.base.flow.StretchedDialogFragment
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.sign.databinding.SignFragmentPwResetBinding
import app.log.Logger
import kotlinx.coroutines.launch

/**
 * Reset your password!
 */
class ResetPasswordFragment : StretchedDialogFragment(R.layout.sign_fragment_pw_reset) {

    /**
     * Scoped to this fragment, so the typed SMS code and password outlive view recreation.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()
    private val binding: SignFragmentPwResetBinding by viewBinding(SignFragmentPwResetBinding::bind)


    override fun onCreate(savedInstanceState: Bundle?) {

        // Both checks always run so that each missing value gets logged.
        val valid = with(viewModel) {
            val hasCallingCode = !callingCode.isNullOrBlank() || run { Logger.debug("valid calling code is required!"); false }
            val hasMobileNumber = !mobileNumber.isNullOrBlank() || run { Logger.debug("valid mobile number is required!"); false }
            hasCallingCode && hasMobileNumber
        }
        // Leaving runs before super.onCreate, and super.onCreate is still called afterwards.
        if (!valid) {
            popBackStack()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sprCancelSlideBtn.launchOnClick(viewLifecycleScope) { popBackStack() }
        binding.sprSubmitNewPBtn.launchOnClick(viewLifecycleScope) {
            // The && chain stops early, so validate runs only after both widgets pass their input
            // checks.
            if (binding.sprSmsCodeWidget.inputCheckedPassed() && binding.sprPasswordWidget.inputCheckedPassed() &&
                binding.sprPasswordWidget.validate()
            ) {
                // Runs in its own coroutine in the view lifecycle scope, so destroying the view
                // cancels it.
                viewLifecycleScope.launch { viewModel.submitNewPassword(this@ResetPasswordFragment) }
            }
        }

        // The format string takes the calling code first and the mobile number second.
        binding.sprPhoneNumberTv.run {
            text = getString(
                R.string.sign_phone_number_format,
                viewModel.callingCode,
                viewModel.mobileNumber
            )
        }

        binding.sprSmsCodeWidget.run {
            // Prefilled from the view model, so a recreated view shows the code already typed.
            fillSmsCode(viewModel.smsCode)
            actionButton.launchOnClick(viewLifecycleScope) {
                viewLifecycleScope.launch {
                    // The countdown starts only when the request reports success; on false the
                    // button just does nothing more.
                    if (viewModel.requestSmsCode()) {
                        startCountDown()
                    }
                }
            }
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null Editable is stored as an empty string, so the view model never holds
                    // null from this watcher.
                    viewModel.smsCode = editable?.toString() ?: ""
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        binding.sprPasswordWidget.run {
            // The hint and empty-input error are set here, and the watcher below keeps the view
            // model in step with the field.
            setPassword(viewModel.password)
            setEditorHint(R.string.sign_password_reset_hint)
            setEmptyError(R.string.sign_prompt_error_empty_new_psw)
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.password = editable?.toString() ?: ""
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }
}
