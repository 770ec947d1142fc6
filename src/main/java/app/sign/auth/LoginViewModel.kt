/*
 * Runs phone sign-in, registration and SMS-code requests against the backend. Every request reads
 * its inputs from SavedStateHandle keys rather than from the public fields, so callers must store
 * them there first. Each suspend method calls the API on the IO dispatcher, then calls validate()
 * on the response. Login and registration then save the returned user into ApiConfig and shared
 * preferences. Any throwable is logged and turns into false, and sendMeSmsCode also publishes
 * through loginStatus whether the server reported login_status 2.
 */
package app.sign.auth

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.log.Logger
import app.network.ApiConfig
import app.network.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encodeUtf8

/**
 *用户认证业务逻辑，包括登录与注册
 */
class LoginViewModel(val savedState: SavedStateHandle) : ViewModel() {

    //手机国际区号
    var callingCode: String = "86"
    //手机号
    var mobileNumber: String = ""
    //短信验证码
    var smsCode: String = ""
    //密码
    var password: String = ""
    //确认密码
    var confirmPassword: String = ""
    //昵称
    var nickname: String = ""

    /**
     * Written only in sendMeSmsCode, and only on the main dispatcher.
     */
    private val mutableLoginStatus = MutableLiveData<Boolean>()
    //发送短信验证码成功后，返回的 login_status 是否为 2
    val loginStatus: LiveData<Boolean> = mutableLoginStatus

    //从 SavedStateHandle 读取，默认 86
    fun savedCallingCode(): String = savedState.get<String>("callingCode") ?: "86"

    fun savedMobileNumber(): String = savedState.get<String>("mobileNumber") ?: ""

    /**
     * The key is lowercase "smscode", so a value stored under "smsCode" is not found and the empty
     * default is sent.
     */
    fun savedSmsCode(): String = savedState.get<String>("smscode") ?: ""

    //注册或登录成功后,缓存用户信息
    private fun Context.saveLoginUser(apiResponse: ApiResponse) {
        // A failed response, or one without a login_user object, leaves ApiConfig and the stored
        // preferences untouched.
        if (apiResponse.isSuccessful) {
            val user = apiResponse.data?.asJsonObject?.get("login_user")?.asJsonObject ?: return
            // Each absent field becomes an empty string, so a partial login_user still overwrites
            // the earlier values with blanks.
            val ssid = user.get("ssid")?.asString ?: ""
            val usid = user.get("user_id")?.asString ?: ""
            val accountCode = user.get("account_code")?.asString ?: ""
            val accountName = user.get("nick_name")?.asString ?: ""

            //内存中更新
            ApiConfig.params.updateSessionId(ssid)//更新SSID
            ApiConfig.params.updateUserId(usid)//更新USID
            ApiConfig.accountId = accountCode//更新用户账号代码
            ApiConfig.accountName = accountName

            //本地缓存至文件
            this.applicationContext.getSharedPreferences("dangerous", Context.MODE_PRIVATE)?.run {
                edit(commit = true) {
                    putString("ssid", ssid)
                    putString("usid", usid)
                    putString("acid", accountCode)
                    putString("acnm", accountName)
                }
            }
        }
    }

    suspend fun passwordLogin(context: Context): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                //与服务器交互,网络访问并等待结果返回
                val api = ApiServiceProvider.service()
                api.passwordLogin(
                    savedCallingCode(), savedMobileNumber(), (savedState["lPassword"] ?: "").encodeUtf8().md5().hex()
                )
            }.run {
                // If validate() throws, the user is not saved and the catch below returns false.
                validate()
                context.saveLoginUser(this)
                this.isSuccessful
            }
        } catch (thr: Throwable) {
            // Network, parsing and validation errors all end here, so callers see only false.
            Logger.logThrowable(thr)
        }
        return false
    }

    suspend fun smsCodeLogin(context: Context): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                //与服务器交互,网络访问并等待结果返回
                val api = ApiServiceProvider.service()
                api.smsCodeLogin(savedCallingCode(), savedMobileNumber(), savedSmsCode())
            }.run {
                validate()
                context.saveLoginUser(this)
                this.isSuccessful
            }
        } catch (thr: Throwable) {
            Logger.logThrowable(thr)
        }
        return false
    }

    suspend fun register(context: Context): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                //与服务器交互,网络访问并等待结果返回
                val api = ApiServiceProvider.service()
                api.register(
                    savedCallingCode(), savedMobileNumber(), savedSmsCode(), (savedState["rPassword"] ?: "").encodeUtf8().md5().hex(),
                    savedState["nickname"] ?: ""
                )
            }.run {
                validate()
                context.saveLoginUser(this)
                this.isSuccessful
            }
        } catch (thr: Throwable) {
            Logger.logThrowable(thr)
        }
        return false
    }

    suspend fun sendMeSmsCode(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                //与服务器交互,网络访问并等待结果返回
                val api = ApiServiceProvider.service()
                api.sendSmsCode(savedCallingCode(), savedMobileNumber(), 1)
            }.run {
                validate()
                //是否发送成功
                if (this.isSuccessful) {
                    //在主线程更新登录状态
                    withContext(Dispatchers.Main) {
                        (this@run.data?.asJsonObject?.get("login_status")?.asInt == 2).run {
                            mutableLoginStatus.value = this
                        }
                    }
                }
                // The result reports only whether the code was sent; the login status travels
                // separately through loginStatus.
                this.isSuccessful//是否发送成功
            }
        } catch (thr: Throwable) {
            Logger.logThrowable(thr)
        }
        return false
    }
}
