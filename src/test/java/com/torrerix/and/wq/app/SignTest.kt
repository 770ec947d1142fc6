/*
 * Robolectric tests drive the sign module through the real activity against the in-memory Backend:
 * the consent dialog, SMS-code login, registering an unknown number, password login, the
 * calling-code picker, password reset and logout. Each test checks the result in both the
 * "dangerous" preferences file and the backend's own users, sessions and smsCodes maps. signScreen
 * is the shared entry: it stores consent before launch, then steps past UselessFragment, so every
 * test built on it starts on SignMainFragment. Form steps go through next(), whose delay keeps
 * taps from being dropped.
 */
package com.torrerix.and.wq.app

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.network.ApiConfig
import backend.Backend
import com.torrerix.and.wq.app.base.dialog.BaseWebViewDialog
import com.torrerix.and.wq.app.sign.PickCallingCodeFragment
import com.torrerix.and.wq.app.sign.ResetPasswordFragment
import com.torrerix.and.wq.app.sign.UselessFragment
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.torrerix.and.wq.app.sign.MainFragment as SignMainFragment

@RunWith(RobolectricTestRunner::class)
class SignTest {
    private lateinit var backend: Backend
    /**
     * A getter, so each use fetches the preferences again; writes in this class use commit() so
     * the next read already sees them.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("dangerous", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // The backend is created fresh for each test, so users, sessions and codes never carry
        // over between tests.
        backend = startBackend()
        // Stores 1 under the key that StartTest sees written when the guide ends.
        prefs.edit().putInt("newestGuideVersionCode", 1).commit()
    }

    private fun signScreen(): Pair<MainActivity, SignMainFragment> {
        // Must be committed before launchApp; consentGateStoresAgreementAndOpensThePolicyPages
        // shows that without it the launch stops at the consent dialog.
        prefs.edit().putBoolean("isAgreed", true).commit()
        val activity = launchApp()
        (activity.screen as UselessFragment).requireView().findViewById<View>(R.id.su_go_next_btn).performClick()
        // Gives the navigation from UselessFragment time to finish before the screen is cast to
        // SignMainFragment.
        idle(1000)
        return activity to activity.screen as SignMainFragment
    }

    /** Taps next; a button takes one tap per 500 ms of real time. */
    private fun SignMainFragment.next() { Thread.sleep(510); binding.smGoNextBtn.performClick(); idle(600) }

    /**
     * Fills in the number, passes the first step, asks for a code, and returns the code the
     * backend stored for it.
     */
    private fun SignMainFragment.requestCode(mobile: String): String {
        binding.smMobInfoWidget.inputEditText.setText(mobile)
        next()
        binding.smSmsCodeWidget.actionButton.performClick()
        // The send button turns disabled once the send has gone through, so the code is in the
        // backend by then.
        waitUntil { !binding.smSmsCodeWidget.actionButton.isEnabled }
        // Codes are keyed by calling code, a space and the number, e.g. "86 13900000001". The !!
        // throws if no code was stored.
        return backend.smsCodes["86 $mobile"]!!.code
    }

    @Test
    fun consentGateStoresAgreementAndOpensThePolicyPages() {
        val activity = launchApp()
        assertTrue(activity.screen is UselessFragment)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        val links = message.getSpans(0, message.length, ClickableSpan::class.java)
        assertEquals("《隐私政策》", message.subSequence(message.getSpanStart(links[0]), message.getSpanEnd(links[0])).toString())
        links[0].onClick(dialog.findViewById(android.R.id.message)!!)
        idle(500)
        val web = activity.screen as BaseWebViewDialog
        assertEquals("https://www.docs-site.example/xx01x01x0/yszq", shadowOf(web.requireView().findViewById<android.webkit.WebView>(R.id.main_web_content_wv)).lastLoadedUrl)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.getBoolean("isAgreed", false))
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val activity = launchApp()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertFalse(prefs.getBoolean("isAgreed", false))
    }

    @Test
    fun smsCodeLoginStoresTheSession() {
        val user = backend.register("86", "13900000001", "Lin", "")
        val (activity, sign) = signScreen()
        val code = sign.requestCode("13900000001")
        // After a send, the button shows a countdown made of digits followed by "s", e.g. "59s".
        assertTrue(sign.binding.smSmsCodeWidget.actionButton.text.matches(Regex("\\d+s")))
        sign.binding.smSmsCodeWidget.inputEditText.setText(code)
        sign.next()
        // Logging in stores the user id as usid and an ssid that the backend's session map
        // resolves to the same user.
        waitUntil { prefs.getString("usid", "") == user.id }
        assertEquals(backend.sessions[prefs.getString("ssid", "")], user.id)
        assertEquals(user.id, ApiConfig.params.userId)
        assertEquals("Lin", prefs.getString("acnm", ""))
        waitUntil { activity.screen is MainFragment }
        // A back press on the main screen finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongSmsCodeIsRefusedAndTheUserStays() {
        backend.register("86", "13900000002", "Lin", "")
        val (activity, sign) = signScreen()
        val code = sign.requestCode("13900000002")
        // Picks whichever of two six-digit codes differs from the real one, so the entered code is
        // sure to be wrong.
        sign.binding.smSmsCodeWidget.inputEditText.setText(if (code == "111111") "222222" else "111111")
        sign.next()
        // The next button enabled again means the refused request has finished.
        waitUntil { sign.binding.smGoNextBtn.isEnabled }
        assertEquals("", prefs.getString("ssid", ""))
        assertTrue(activity.screen is SignMainFragment)
    }

    @Test
    fun unregisteredNumberRegistersWithNicknameAndPassword() {
        val (activity, sign) = signScreen()
        val code = sign.requestCode("13900000003")
        // The number has no account, so the form adds the nickname and registration-password
        // fields.
        waitUntil { sign.binding.smNicknameWidget.visibility == View.VISIBLE }
        sign.binding.smSmsCodeWidget.inputEditText.setText(code)
        sign.binding.smPwRegisterWidget.inputEditText.setText("12345")
        sign.binding.smNicknameWidget.inputEditText.setText("Mo")
        sign.next()
        // A five-character password is refused on the client with a 6–20 length message, so
        // nothing is registered yet.
        assertEquals("密码长度为6-20位", sign.binding.smPwRegisterWidget.errorTextView.text.toString())
        sign.binding.smPwRegisterWidget.inputEditText.setText("123456")
        sign.next()
        waitUntil { prefs.getString("acnm", "") == "Mo" }
        val user = backend.users.single { it.mobile == "13900000003" }
        // The backend keeps the hex MD5 of the password the app sent, e.g. "123456" arrives in
        // hashed form.
        assertEquals("123456".encodeUtf8().md5().hex(), user.passwordMd5)
        waitUntil { sign.binding.smRegisterSuccessStamp.visibility == View.VISIBLE }
        waitUntil { activity.screen is MainFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordLoginAfterSwitchingFromSmsCode() {
        // Registered with the hex MD5 of "secret1", the form in which the registration test sees
        // the app send passwords.
        val user = backend.register("86", "13900000004", "Lin", "secret1".encodeUtf8().md5().hex())
        val (_, sign) = signScreen()
        sign.next()
        // next() on an empty number shows an error instead of going on.
        assertEquals("请输入手机号", sign.binding.smMobInfoWidget.errorTextView.text.toString())
        sign.binding.smMobInfoWidget.inputEditText.setText("13900000004")
        sign.next()
        sign.binding.smSwitchLoginWayBtn.performClick()
        assertEquals(View.VISIBLE, sign.binding.smPwLoginWidget.visibility)
        // Once the password field is shown, the switch button offers code login instead.
        assertEquals("验证码登录", sign.binding.smSwitchLoginWayBtn.text.toString())
        sign.binding.smPwLoginWidget.inputEditText.setText("secret1")
        sign.next()
        waitUntil { prefs.getString("usid", "") == user.id }
    }

    @Test
    fun pickedCallingCodeComesBackToTheNumber() {
        val (activity, sign) = signScreen()
        sign.binding.smMobInfoWidget.actionButton.performClick()
        idle(500)
        val picker = activity.screen as PickCallingCodeFragment
        val list = picker.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.spc_table_items_rv)
        // Robolectric gives the list no size of its own; measuring and laying it out at 720×1200
        // creates the view holders that findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle(500)
        assertEquals("+852", sign.binding.smMobInfoWidget.actionButton.text.toString())
        // The pick shows as "+852" on the number field and is saved without the plus sign.
        assertEquals("852", sign.signViewModel.savedCallingCode())
    }

    @Test
    fun resetPasswordWithSmsCode() {
        val user = backend.register("86", "13900000005", "Lin", "old")
        val (activity, sign) = signScreen()
        sign.binding.smMobInfoWidget.inputEditText.setText("13900000005")
        sign.next()
        sign.binding.smSwitchLoginWayBtn.performClick()
        // On the password-login field, the action button opens ResetPasswordFragment.
        sign.binding.smPwLoginWidget.actionButton!!.performClick()
        idle(500)
        val reset = (activity.screen as ResetPasswordFragment).requireView()
        val smsWidget = reset.findViewById<com.torrerix.and.wq.app.sign.widget.SmsTxtCodeInputWidget>(R.id.spr_sms_code_widget)
        smsWidget.actionButton.performClick()
        waitUntil { backend.smsCodes["86 13900000005"] != null }
        smsWidget.inputEditText.setText(backend.smsCodes["86 13900000005"]!!.code)
        reset.findViewById<com.torrerix.and.wq.app.sign.widget.PasswordInputWidget>(R.id.spr_password_widget).inputEditText.setText("newpass1")
        reset.findViewById<View>(R.id.spr_submit_new_p_btn).performClick()
        // The backend's User object is changed in place, so the test polls the same object until
        // its hash matches the new password.
        waitUntil { user.passwordMd5 == "newpass1".encodeUtf8().md5().hex() }
        // After a successful reset, the app goes back to the sign screen.
        waitUntil { activity.screen is SignMainFragment }
    }

    @Test
    fun loggingOutReturnsToTheSignModule() {
        val (activity, _) = signScreen()
        // A stored session that navigateToSignModule is expected to clear.
        prefs.edit().putString("ssid", "s").putString("usid", "u").commit()
        activity.navigateToSignModule()
        idle(500)
        assertTrue(activity.screen is UselessFragment)
        assertEquals("", prefs.getString("ssid", ""))
        // The current destination's parent is the sign navigation graph.
        assertEquals(R.id.sign_nav_graph, activity.screen.findNavController().currentDestination!!.parent!!.id)
    }
}
