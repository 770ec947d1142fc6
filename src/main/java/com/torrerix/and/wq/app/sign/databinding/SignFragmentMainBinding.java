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

import m.z.a_2;
import com.torrerix.and.wq.app.sign.R;

/**
 * Has a FrameLayout root with a scrim, a panel, two dividers, two buttons and five input widgets
 * from the sign widget package.
 */
public final class SignFragmentMainBinding implements a_2 {
    public final FrameLayout rootView;                  // 根布局（帧布局）
    public final View smAppNameMask;                        // 蒙版
    public final ConstraintLayout smFloatWordPadCl;            // 约束布局
    public final Button smGoNextBtn;                     // 按钮
    public final MobileInfoInputWidget smMobInfoWidget;     // 手机信息输入
    public final NicknameInputWidget smNicknameWidget;     // 昵称输入
    public final PwForLoginInputWidget smPwLoginWidget;// 登录密码输入
    public final PasswordInputWidget smPwRegisterWidget;     // 密码输入
    public final View smRegisterSuccessStamp;                       // 顶部分割线
    public final View smScotlandBgView;                    // 底部分割线
    public final SmsTxtCodeInputWidget smSmsCodeWidget;    // 短信验证码输入
    public final Button smSwitchLoginWayBtn;                   // 提交按钮

    // 构造
    public SignFragmentMainBinding(FrameLayout rootView,
                              ImageView imageSpacer,
                              View smAppNameMask,
                              ConstraintLayout smFloatWordPadCl,
                              Button smGoNextBtn,
                              MobileInfoInputWidget smMobInfoWidget,
                              NicknameInputWidget smNicknameWidget,
                              PwForLoginInputWidget smPwLoginWidget,
                              PasswordInputWidget smPwRegisterWidget,
                              View smRegisterSuccessStamp,
                              View smScotlandBgView,
                              SmsTxtCodeInputWidget smSmsCodeWidget,
                              Button smSwitchLoginWayBtn) {
        // imageSpacer is not stored. Each input widget has its own type, so the compiler catches a
        // swapped widget. The two Buttons and the three plain Views (smAppNameMask, smRegisterSuccessStamp,
        // smScotlandBgView) get no such protection.
        this.rootView = rootView;
        this.smAppNameMask = smAppNameMask;
        this.smFloatWordPadCl = smFloatWordPadCl;
        this.smGoNextBtn = smGoNextBtn;
        this.smMobInfoWidget = smMobInfoWidget;
        this.smNicknameWidget = smNicknameWidget;
        this.smPwLoginWidget = smPwLoginWidget;
        this.smPwRegisterWidget = smPwRegisterWidget;
        this.smRegisterSuccessStamp = smRegisterSuccessStamp;
        this.smScotlandBgView = smScotlandBgView;
        this.smSmsCodeWidget = smSmsCodeWidget;
        this.smSwitchLoginWayBtn = smSwitchLoginWayBtn;
    }

    // 返回根视图
    @Override
    public View b() {return rootView;}

    public static SignFragmentMainBinding bind(View v) {
        return new SignFragmentMainBinding((FrameLayout) v, null, v.findViewById(R.id.sm_app_name_mask),
                v.findViewById(R.id.sm_float_word_pad_cl), v.findViewById(R.id.sm_go_next_btn),
                v.findViewById(R.id.sm_mob_info_widget), v.findViewById(R.id.sm_nickname_widget),
                v.findViewById(R.id.sm_pw_login_widget), v.findViewById(R.id.sm_pw_register_widget),
                v.findViewById(R.id.sm_register_success_stamp), v.findViewById(R.id.sm_scotland_bg_view),
                v.findViewById(R.id.sm_sms_code_widget), v.findViewById(R.id.sm_switch_login_way_btn));
    }
}
