/*
 * Runs the phone sign-in and sign-up screen as a small state machine held in stage. The user first
 * enters a phone number, then an SMS code or a password, and for an unregistered number a password
 * and nickname. The Next button reads stage, checks the visible input widgets and passes a suspend
 * step built on LoginViewModel to launchSubmitStep. That step shows a spinner, and on success
 * either plays the register-success animation or opens the journal graph. loginStatus from the
 * view model moves stage between 2.1 and 3. Every input is mirrored into the view model's
 * savedState and restored in onViewCreated, while keyboard height from the activity-scoped
 * StateViewModel moves the floating input panel through adjustForKeyboard.
 */
package com.torrerix.and.wq.app.sign

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.TransitionInflater
import com.google.android.material.button.MaterialButton
import app.base.flow.BaseFragment
import app.base.flow.StateViewModel
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.fragment.viewBinding
import app.log.Logger
import app.sign.auth.DelayedAnimationEndListener
import app.sign.auth.LoginViewModel
import app.sign.auth.PasswordLoginReference
import app.sign.auth.RegisterReference
import app.sign.auth.PasswordLoginSwitchListener
import app.sign.auth.SmsCodeLoginReference
import app.sign.auth.StampShowListener
import com.torrerix.and.wq.app.sign.databinding.SignFragmentMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 登录注册
 */
class MainFragment : BaseFragment(R.layout.sign_fragment_main) {

    /**
     * Fragment-scoped, so the saved inputs and loginStatus last as long as this fragment's
     * back-stack entry.
     */
    val signViewModel: LoginViewModel by viewModels()
    /**
     * Shared with the host activity; only its keyboardLiveData is read here.
     */
    val stateViewModel: StateViewModel by activityViewModels()

    /**
     * 1.0 : 输入手机号阶段
     * 2.1 : 输入短信验证码阶段
     * 2.2 ：密码登录
     * 3.0 : 如果用户手机号尚未注册，输入额外信息阶段
     */
    var stage = 1.0f
    /**
     * Valid only while the fragment has a view; the companion helpers reach the views through it
     * as well.
     */
    val binding by viewBinding(SignFragmentMainBinding::bind)

    /**
     * Added to the negative keyboard height in adjustForKeyboard, so the panel rises by the
     * keyboard height minus this amount.
     */
    val floatOffset = 36.dp

    /**
     * 首次布局时直接设置位移，之后才执行属性动画.
     */
    var firstLayout = true

    /**
     * Read lazily because getString needs an attached context. The switch button's current text is
     * compared with these two labels to tell which login mode it offers.
     */
    val passwordLoginLabel by lazy { getString(R.string.sign_password_login_s_btn_txt) }
    val smsLoginLabel by lazy { getString(R.string.sign_sms_code_login_s_btn_txt) }

    companion object {
        fun navigateToJournal(fragment: MainFragment) {
            // Opens the journal screen by URI. Popping sign_nav_graph inclusively removes the
            // whole sign flow from the back stack, so Back cannot return here, and launchSingleTop
            // avoids stacking a second copy of the destination.
            fragment.findNavController().navigate(
                "weiq://app.journal/main".toUri(),
                navOptions {
                    launchSingleTop = true
                    popUpTo(R.id.sign_nav_graph) { inclusive = true }
                    anim {
                        enter = android.R.anim.fade_in
                        exit = android.R.anim.fade_out
                    }
                }
            )
        }

        // 切换到密码登录
        fun showPasswordLogin(fragment: MainFragment) {
            // Stage 2.2 makes the Next button submit through PasswordLoginReference instead of the
            // SMS code step.
            fragment.stage = 2.2f

            // At this point the button shows the password label, so this call flips it to the SMS
            // label and installs the listener that leads back to stage 2.1.
            fragment.updateLoginSwitchButton()

            fragment.binding.run {
                smSmsCodeWidget.isGone = true
                smPwLoginWidget.isVisible = true
                smPwLoginWidget.requestFocus()
            }
        }

        /**
         * Computes the panel's target translationY. With the keyboard shown, the panel moves up by
         * its height minus floatOffset, e.g. height 800 gives -800 + floatOffset. With the
         * keyboard hidden, the target is half the container and background height difference, e.g.
         * (1200 - 400) / 2 = 400. Only the first call jumps straight there; later calls animate
         * over 300 ms from the panel's current translation.
         */
        fun adjustForKeyboard(fragment: MainFragment, keyboardHeight: Int) {
            val targetTx = when {
                keyboardHeight > 0 -> -keyboardHeight.toFloat() + fragment.floatOffset
                else -> {
                    val bgHeight = fragment.binding.smScotlandBgView.height
                    val containerHeight = fragment.binding.smFloatWordPadCl.height
                    (containerHeight - bgHeight) / 2f
                }
            }

            val currentTx = fragment.binding.smFloatWordPadCl.translationY
            // The first call places the panel without animation and then releases the enter
            // transition postponed at the end of onViewCreated, so the transition runs against the
            // final position.
            if (fragment.firstLayout) {
                fragment.firstLayout = false

                fragment.binding.smFloatWordPadCl.translationY = targetTx

                // 目标位置已拟合完毕，可以开始移动元素
                fragment.startPostponedEnterTransition()
            } else {
                ObjectAnimator
                    .ofFloat(fragment.binding.smFloatWordPadCl, View.TRANSLATION_Y, currentTx, targetTx)
                    .apply {
                        duration = 300L
                        interpolator = DecelerateInterpolator()
                    }.also { it.start() }
            }
        }
    }

    /**
     * Runs one submit attempt. The Next button is disabled and given a spinning white icon before
     * block runs with the context. On false, it waits 1 s and then restores the button and its
     * arrow icon. On true, it waits 1.5 s, hides the keyboard, waits 300 ms, then plays the
     * register animation in stage 3 or navigates to the journal. The return@launch skips the
     * restore, so after success the button stays disabled with the spinner.
     */
    fun launchSubmitStep(block: suspend (Context) -> Boolean) {
        viewLifecycleScope.launch {
            val drawable: CircularProgressDrawable = CircularProgressDrawable(requireContext()).apply {
                setColorSchemeColors(Color.WHITE)
            }

            (binding.smGoNextBtn as MaterialButton).icon = drawable
            binding.smGoNextBtn.isEnabled = false

            drawable.start()

            block(requireContext()).also { success ->
                if (!success) {
                    delay(1000L)
                } else {
                    delay(1500L)

                    // 隐藏输入法
                    run {
                        with(requireActivity()) {
                            // Hides the keyboard for whichever view currently has focus; with no
                            // focused view nothing is hidden.
                            currentFocus?.let {
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                    ?.hideSoftInputFromWindow(it.windowToken, 0)
                            }
                        }

                        // Gives the keyboard time to close before the animation or navigation
                        // starts.
                        delay(300L)
                    }

                    // 注册阶段：收起应用名遮罩，隐藏 next button，显示注册成功印章
                    if (3f == stage) {
                        // Pivot on the right edge, so scaleX going from 1 to 0 collapses the mask
                        // toward its right side.
                        binding.smAppNameMask.pivotX = binding.smAppNameMask.width.toFloat()

                        val scaleAnimator = ObjectAnimator
                            .ofFloat(binding.smAppNameMask, View.SCALE_X, 1.0f, 0.0f)
                            .apply {
                                interpolator = DecelerateInterpolator()
                                duration = 800L
                            }

                        // next button fade out
                        val alphaAnimator = ObjectAnimator
                            .ofFloat(binding.smGoNextBtn, View.ALPHA, 1.0f, 0.0f)
                            .apply {
                                interpolator = LinearInterpolator()
                                duration = 300L
                            }

                        // Keyframes 0, 1, 1.1, 1 give a small overshoot before settling at full
                        // size; X and Y use the same values, so the stamp grows uniformly.
                        val stampScaleX = ObjectAnimator
                            .ofFloat(binding.smRegisterSuccessStamp, View.SCALE_X, 0.0f, 1.0f, 1.1f, 1.0f)

                        val stampScaleY = ObjectAnimator
                            .ofFloat(binding.smRegisterSuccessStamp, View.SCALE_Y, 0.0f, 1.0f, 1.1f, 1.0f)

                        // The set's 300 ms duration and accelerate interpolator apply to both
                        // stamp animators. The 200 ms start delay counts from the moment the outer
                        // set starts this set.
                        val stampAnimatorSet = AnimatorSet().apply {
                            playTogether(stampScaleX, stampScaleY)

                            addListener(StampShowListener(this@MainFragment, stampScaleX, stampScaleY))

                            interpolator = AccelerateInterpolator()
                            duration = 300L
                            startDelay = 200L
                        }

                        AnimatorSet().apply {
                            // The mask collapse (800 ms) and the button fade (300 ms) start
                            // together. The stamp set starts after the mask collapse ends, so the
                            // sequence takes about 800 + 200 + 300 = 1300 ms.
                            play(scaleAnimator).with(alphaAnimator).before(stampAnimatorSet)

                            addListener(
                                DelayedAnimationEndListener(
                                    this@MainFragment,
                                    scaleAnimator,
                                    alphaAnimator,
                                    stampAnimatorSet
                                )
                            )
                        }.also { set -> set.start() }
                    } else {
                        // 登录成功，用户已经注册，跳转记录展示板
                        navigateToJournal(this@MainFragment)
                    }
                    return@launch
                }
            }

            // 失败时恢复按钮状态
            binding.smGoNextBtn.isEnabled = true
            (binding.smGoNextBtn as MaterialButton).setIconResource(R.drawable.base_ic_arrow_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ADJUST_NOTHING stops the window from resizing or panning for the keyboard, leaving all
        // movement to adjustForKeyboard. STATE_VISIBLE asks for the keyboard to be shown on entry.
        requireActivity().run {
            // 输入框位置由键盘高度自行调整
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        // Shared elements arriving from the previous screen animate into place with the platform
        // move transition.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 解决相对布局 与系统状态栏/ 导航栏 重叠问题
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsetsCompat: WindowInsetsCompat ->
            val systemBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

            // Only top and bottom padding are set; left and right are reset to 0. The top branch
            // runs when the status-bar inset is non-zero and differs from the current top padding.
            // Otherwise, the bottom branch applies only to bottom insets from 1 through 239 that
            // differ from the current bottom padding. For example, top 72 with paddingTop 0 gives
            // padding (0, 72, 0, bottom).
            if (systemBarInsets.top > 0 && systemBarInsets.top != view.paddingTop) {
                view.setPadding(0, systemBarInsets.top, 0, systemBarInsets.bottom)
            } else if (1 <= systemBarInsets.bottom && 239 >= systemBarInsets.bottom) if (systemBarInsets.bottom != view.paddingBottom) {
                view.setPadding(0, systemBarInsets.top, 0, systemBarInsets.bottom)
            }

            // Returning CONSUMED keeps these insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }
        // Requests a fresh insets pass so the listener runs for the current window state.
        view.requestApplyInsets()

        // Heights are only known after layout. If the panel is already laid out, its start
        // position is set at once; otherwise a one-shot global layout listener does it. Either
        // way, the keyboard observer is registered only after the heights exist, since
        // adjustForKeyboard reads them.
        if (binding.smFloatWordPadCl.isLaidOut) {
            val containerHeight = binding.smFloatWordPadCl.height
            val bgHeight = binding.smScotlandBgView.height

            // The starting offset is the full height difference, e.g. 1200 - 400 = 800, while
            // adjustForKeyboard with no keyboard uses half of it.
            binding.smFloatWordPadCl.translationY = (containerHeight - bgHeight).toFloat()

            stateViewModel.keyboardLiveData.observeValue(viewLifecycleOwner) {
                Logger.log("keyboardHeight=$it")
                adjustForKeyboard(this, it)
            }
        } else {
            binding.smFloatWordPadCl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first, so this block runs once rather than on every later layout
                    // pass.
                    binding.smFloatWordPadCl.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val containerHeight = binding.smFloatWordPadCl.height
                    val bgHeight = binding.smScotlandBgView.height

                    binding.smFloatWordPadCl.translationY = (containerHeight - bgHeight).toFloat()

                    stateViewModel.keyboardLiveData.observeValue(viewLifecycleOwner) {
                        Logger.log("keyboardHeight=$it")
                        adjustForKeyboard(this@MainFragment, it)
                    }
                }
            })
        }

        // 每次都从保存的状态恢复用户输入数据
        binding.run {
            with(smMobInfoWidget) {
                // The mobile input is restored from the view model each time the view is
                // recreated. The error text is cleared so a restored value does not show a stale
                // error.
                val callingCode = signViewModel.savedCallingCode()
                val mobile = signViewModel.savedMobileNumber()

                setCallingCodeText(callingCode)
                inputEditText.setText(mobile)
                errorTextView.text = ""

                actionButton.launchOnClick(viewLifecycleScope) {
                    // The chosen calling code comes back through the "callingCode" fragment result
                    // handled further down.
                    findNavController().navigate(R.id.signActionMain2PickCode)
                }

                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        with(signViewModel) {
                            val mobile = s?.toString().orEmpty()
                            // Writes to savedState only when the text differs from the view
                            // model's mobileNumber.
                            if (mobile != mobileNumber) {
                                savedState["mobileNumber"] = mobile
                            }
                        }
                    }
                })
            }

            with(smSmsCodeWidget) {
                val smsCode = signViewModel.savedSmsCode()

                fillSmsCode(smsCode)

                actionButton.launchOnClick(viewLifecycleScope) {
                    viewLifecycleScope.launch {
                        // A code is requested only if the mobile number passes its check. When
                        // sendMeSmsCode reports success, the countdown starts and focus moves to
                        // the code input.
                        if (!smMobInfoWidget.inputCheckedPassed()) {
                            return@launch
                        }

                        val sendResult = signViewModel.sendMeSmsCode()
                        if (sendResult) {
                            startCountDown()
                            inputEditText.requestFocus()
                        }
                    }
                }

                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        with(signViewModel) {
                            val txtCode = s?.toString().orEmpty()
                            // Same pattern as the mobile input, with the code stored under
                            // "smscode".
                            if (txtCode != this.smsCode) {
                                savedState["smscode"] = txtCode
                            }
                        }
                    }
                })
            }

            with(smPwLoginWidget) {
                // A missing "lPassword" key restores an empty field.
                val password = signViewModel.savedState.get<String>("lPassword") ?: ""

                inputEditText.setText(password)
                errorTextView.text = ""

                actionButton.launchOnClick(viewLifecycleScope) {
                    // Opens password reset only when the mobile input passes its check, passing
                    // the saved calling code and mobile number as arguments.
                    if (smMobInfoWidget.inputCheckedPassed()) {
                        val bundle = bundleOf(
                            "callingCode" to signViewModel.savedCallingCode(),
                            "mobileNumber" to signViewModel.savedMobileNumber()
                        )
                        findNavController().navigate(R.id.signActionMain2PwReset, bundle)
                    }
                }

                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        with(signViewModel) {
                            val loginPassword = s?.toString().orEmpty()
                            // Compares against the password read when the view was created, not
                            // against the current savedState value.
                            if (loginPassword != password) {
                                savedState["lPassword"] = loginPassword
                            }
                        }
                    }
                })
            }

            with(smPwRegisterWidget) {
                // Restored from "rPassword" and compared with the view model's confirmPassword
                // before writing back under the same key.
                val password = signViewModel.savedState.get<String>("rPassword") ?: ""

                setPassword(password)
                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        with(signViewModel) {
                            val confirmPassword = s?.toString().orEmpty()
                            if (confirmPassword != this.confirmPassword) {
                                savedState["rPassword"] = confirmPassword
                            }
                        }
                    }
                })
            }

            // 恢复 EditText 状态数据（ Nickname ）
            with(smNicknameWidget) {
                val nickname = signViewModel.savedState.get<String>("nickname") ?: ""

                inputEditText.setText(nickname)
                errorTextView.text = ""

                inputEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        with(signViewModel) {
                            val str = s?.toString().orEmpty()
                            // Saved under "nickname" only when it differs from the view model's
                            // nickname.
                            if (str != this.nickname) {
                                savedState["nickname"] = str
                            }
                        }
                    }
                })
            }

            // Next
            smGoNextBtn.launchOnClick(viewLifecycleScope) {
                // Stage is a Float compared with ==, which matches because it is only ever
                // assigned these exact literals. Stage 1 submits nothing; it only reveals the SMS
                // code step and the login-way switch button.
                if (stage == 1f) {
                    if (smMobInfoWidget.inputCheckedPassed()) {
                        stage = 2.1f
                        smSmsCodeWidget.isVisible = true
                        smSmsCodeWidget.requestFocus()

                        smSwitchLoginWayBtn.isVisible = true
                        smSwitchLoginWayBtn.text = passwordLoginLabel

                        smSwitchLoginWayBtn.setOnClickListener(PasswordLoginSwitchListener(this@MainFragment))
                    }
                } else if (stage == 2.1f) {
                    // The mobile input is still on screen, so it is checked again in every later
                    // stage before anything is submitted.
                    if (smMobInfoWidget.inputCheckedPassed() && smSmsCodeWidget.inputCheckedPassed()) {
                        launchSubmitStep(SmsCodeLoginReference(signViewModel))
                    }
                } else if (stage == 2.2f) {
                    if (smMobInfoWidget.inputCheckedPassed() && smPwLoginWidget.inputCheckedPassed()) {
                        launchSubmitStep(PasswordLoginReference(signViewModel))
                    }
                } else if (stage == 3f) {
                    // && stops at the first failing check, so later widgets are not checked once
                    // an earlier one fails.
                    if (smMobInfoWidget.inputCheckedPassed()          // Checked Mobile Passed
                        && smSmsCodeWidget.inputCheckedPassed()       // Checked Sms Code Passed
                        && smPwRegisterWidget.inputCheckedPassed()    // Checked Password Input Passed
                        && smPwRegisterWidget.validate()              // Validate passwords
                        && smNicknameWidget.inputCheckedPassed()      // Checked Nickname Input Passed
                    ) {
                        launchSubmitStep(RegisterReference(signViewModel))
                    }
                }
            }
        }

        // true：手机号尚未注册，进入注册信息输入阶段；false：退回短信验证码阶段
        signViewModel.loginStatus.observeValue(viewLifecycleOwner) {
            // False acts only in stage 3: the register fields are hidden and cleared, the switch
            // button comes back and the SMS code widget is reset. True acts only in stage 2.1, so
            // in password login (2.2) neither branch changes anything.
            if (!it) {
                if (stage == 3f) {
                    stage = 2.1f
                    binding.run {
                        smPwRegisterWidget.isVisible = false
                        smPwRegisterWidget.inputEditText.setText("")
                        smNicknameWidget.isGone = true
                        smNicknameWidget.inputEditText.setText("")
                        smSwitchLoginWayBtn.isVisible = true

                        smSmsCodeWidget.resetState()
                        smSmsCodeWidget.requestFocus()
                    }
                }
            } else {
                if (stage == 2.1f) {
                    stage = 3f

                    binding.smPwRegisterWidget.isVisible = true
                    binding.smNicknameWidget.isVisible = true

                    binding.smPwRegisterWidget.inputEditText.requestFocus()
                    binding.smSwitchLoginWayBtn.isGone = true
                }
            }
        }

        // The result key is also the bundle key. A blank or unchanged code is not saved, but the
        // label is still set to whatever string arrived.
        setFragmentResultListener("callingCode") { key, bundle: Bundle ->
            bundle.getString(key)?.let { callingCode ->
                with(signViewModel) {
                    if (callingCode != this.callingCode) {
                        if (callingCode.isNotBlank()) {
                            savedState["callingCode"] = callingCode
                        }
                    }
                }

                binding.smMobInfoWidget.setCallingCodeText(callingCode)
            }
        }

        // Holds the enter transition until adjustForKeyboard's first call has placed the panel.
        postponeEnterTransition()
    }

    /** The end of the register animation: the new user goes on to the journals board. */
    fun finishRegisterSuccessAnimation() = navigateToJournal(this)

    //// utility fun ////////////////////////////////////////////////////////////////////////////////////////////////////
    fun updateLoginSwitchButton() {
        // The button text names the mode a click will switch to. With the password label, it
        // becomes the SMS label and its click returns to stage 2.1 with the SMS widget. With the
        // SMS label, it becomes the password label and its click calls showPasswordLogin. Text
        // matching neither label leaves the button unchanged, and each call replaces the previous
        // click listener.
        val switchButton = binding.smSwitchLoginWayBtn
        val loginLabel: CharSequence = switchButton.text

        if (loginLabel == passwordLoginLabel) {
            switchButton.text = smsLoginLabel
            switchButton.setOnClickListener {
                stage = 2.1f
                // Flips the label back to the password label and restores the listener that calls
                // showPasswordLogin.
                updateLoginSwitchButton()

                binding.run {
                    smPwLoginWidget.isGone = true
                    smSmsCodeWidget.isVisible = true
                    smSmsCodeWidget.requestFocus()
                }
            }
        } else if (loginLabel == smsLoginLabel) {
            switchButton.text = passwordLoginLabel
            switchButton.setOnClickListener {
                showPasswordLogin(this)
            }
        }
    }
}
