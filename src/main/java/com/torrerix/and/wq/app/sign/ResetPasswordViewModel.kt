/*
 * Drives the password reset screen. requestSmsCode asks the server for an SMS code, and
 * submitNewPassword sends that code with the new password once the fragment has set smsCode and
 * password.
 */
package com.torrerix.and.wq.app.sign

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.log.Logger
import app.sign.auth.ApiServiceProvider
import com.torrerix.and.wq.app.base.popBackStack
import okio.ByteString.Companion.encodeUtf8

/** Resets the password of the number the dialog was opened with, confirmed by an SMS code. */
class ResetPasswordViewModel(savedState: SavedStateHandle) : ViewModel() {
    val callingCode: String? = savedState["callingCode"]
    val mobileNumber: String? = savedState["mobileNumber"]
    var smsCode = ""
    var password = ""

    /**
     * Any Throwable is logged and becomes false, so the caller learns only success or not. A null
     * callingCode or mobileNumber is sent as an empty string.
     */
    suspend fun requestSmsCode(): Boolean = try {
        ApiServiceProvider.service().sendSmsCode(callingCode.orEmpty(), mobileNumber.orEmpty(), 2).validate().isSuccessful
    } catch (thr: Throwable) {
        Logger.logThrowable(thr)
        false
    }

    suspend fun submitNewPassword(fragment: ResetPasswordFragment) {
        try {
            ApiServiceProvider.service()
                .resetPassword(callingCode.orEmpty(), mobileNumber.orEmpty(), smsCode, password.encodeUtf8().md5().hex())
                .validate()
            // Reached only when validate returns normally, so on any failure the screen stays open
            // and the error is only logged.
            fragment.popBackStack()
        } catch (thr: Throwable) {
            Logger.logThrowable(thr)
        }
    }
}
