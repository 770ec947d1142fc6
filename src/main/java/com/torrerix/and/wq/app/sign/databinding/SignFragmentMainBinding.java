/*
 * Holds typed references to the views of the sign main screen. bind casts the given root to
 * FrameLayout, looks up each child by id and passes them in constructor order. The constructor
 * stores all but imageSpacer in public final fields. Each getSm accessor returns one of those
 * fields under a name taken from the id it was found by, so one view has a field name and a getter
 * name that differ.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.sign.widget.MobileInfoInputWidget;
import com.torrerix.and.wq.app.sign.widget.NicknameInputWidget;
import com.torrerix.and.wq.app.sign.widget.PasswordInputWidget;
import com.torrerix.and.wq.app.sign.widget.PwForLoginInputWidget;
import com.torrerix.and.wq.app.sign.widget.SmsTxtCodeInputWidget;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.sign.R;

/**
 * Has a FrameLayout root with a scrim, a panel, two dividers, two buttons and five input widgets
 * from the sign widget package.
 */
public final class SignFragmentMainBinding implements ViewBinding {
    public final FrameLayout rootView;                  // 根布局（帧布局）
    /**
     * Found by sm_app_name_mask in bind and returned by getSmAppNameMask.
     */
    public final View scrimMask;                        // 蒙版
    public final ConstraintLayout panelRoot;            // 约束布局
    public final Button nextButton;                     // 按钮
    public final MobileInfoInputWidget mobileInput;     // 手机信息输入
    public final NicknameInputWidget nicknameInput;     // 昵称输入
    /**
     * Found by sm_pw_login_widget, while passwordInput comes from sm_pw_register_widget. Their
     * getters keep those id-based names.
     */
    public final PwForLoginInputWidget secureLoginInput;// 登录密码输入
    public final PasswordInputWidget passwordInput;     // 密码输入
    /**
     * Found by sm_register_success_stamp, and getSmRegisterSuccessStamp returns this same
     * reference.
     */
    public final View topDivider;                       // 顶部分割线
    /**
     * Found by sm_scotland_bg_view and returned by getSmScotlandBgView.
     */
    public final View bottomDivider;                    // 底部分割线
    public final SmsTxtCodeInputWidget smsCodeInput;    // 短信验证码输入
    /**
     * Found by sm_switch_login_way_btn and returned by getSmSwitchLoginWayBtn, whereas nextButton
     * comes from sm_go_next_btn.
     */
    public final Button submitButton;                   // 提交按钮

    // 构造
    public SignFragmentMainBinding(FrameLayout rootView,
                              ImageView imageSpacer,
                              View scrimMask,
                              ConstraintLayout panelRoot,
                              Button nextButton,
                              MobileInfoInputWidget mobileInput,
                              NicknameInputWidget nicknameInput,
                              PwForLoginInputWidget secureLoginInput,
                              PasswordInputWidget passwordInput,
                              View topDivider,
                              View bottomDivider,
                              SmsTxtCodeInputWidget smsCodeInput,
                              Button submitButton) {
        // imageSpacer is not stored. Each input widget has its own type, so the compiler catches a
        // swapped widget. The two Buttons and the three plain Views (scrimMask, topDivider,
        // bottomDivider) get no such protection.
        this.rootView = rootView;
        this.scrimMask = scrimMask;
        this.panelRoot = panelRoot;
        this.nextButton = nextButton;
        this.mobileInput = mobileInput;
        this.nicknameInput = nicknameInput;
        this.secureLoginInput = secureLoginInput;
        this.passwordInput = passwordInput;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.smsCodeInput = smsCodeInput;
        this.submitButton = submitButton;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}

    /**
     * Every getter below returns a stored field and does no lookup, so the getter and the public
     * field always give the same object.
     */
    public View getSmAppNameMask() {
        return scrimMask;
    }

    public ConstraintLayout getSmFloatWordPadCl() {
        return panelRoot;
    }

    public Button getSmGoNextBtn() {
        return nextButton;
    }

    public MobileInfoInputWidget getSmMobInfoWidget() {
        return mobileInput;
    }

    public NicknameInputWidget getSmNicknameWidget() {
        return nicknameInput;
    }

    public PwForLoginInputWidget getSmPwLoginWidget() {
        return secureLoginInput;
    }

    public PasswordInputWidget getSmPwRegisterWidget() {
        return passwordInput;
    }

    /**
     * The name follows the id sm_register_success_stamp, but the value is the field topDivider.
     */
    public View getSmRegisterSuccessStamp() {
        return topDivider;
    }

    public View getSmScotlandBgView() {
        return bottomDivider;
    }

    public SmsTxtCodeInputWidget getSmSmsCodeWidget() {
        return smsCodeInput;
    }

    public Button getSmSwitchLoginWayBtn() {
        return submitButton;
    }

    /**
     * Arguments must follow constructor order, with null in the imageSpacer slot. A missing id
     * leaves its field null. A view whose class differs from its parameter type throws
     * ClassCastException when bind runs. The two Buttons and the three plain Views can be swapped
     * without a compile error.
     */
    public static SignFragmentMainBinding bind(View v) {
        return new SignFragmentMainBinding((FrameLayout) v, null, v.findViewById(R.id.sm_app_name_mask),
                v.findViewById(R.id.sm_float_word_pad_cl), v.findViewById(R.id.sm_go_next_btn),
                v.findViewById(R.id.sm_mob_info_widget), v.findViewById(R.id.sm_nickname_widget),
                v.findViewById(R.id.sm_pw_login_widget), v.findViewById(R.id.sm_pw_register_widget),
                v.findViewById(R.id.sm_register_success_stamp), v.findViewById(R.id.sm_scotland_bg_view),
                v.findViewById(R.id.sm_sms_code_widget), v.findViewById(R.id.sm_switch_login_way_btn));
    }
}
