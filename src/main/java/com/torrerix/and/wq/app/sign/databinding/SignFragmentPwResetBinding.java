/*
 * Keeps the views of the password reset screen. bind casts the root to ConstraintLayout, finds the
 * two buttons, the password and SMS code widgets and the phone number label by id, and passes null
 * for cornerImage, which the constructor drops.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.sign.widget.PasswordInputWidget;
import com.torrerix.and.wq.app.sign.widget.SmsTxtCodeInputWidget;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.sign.R;

/**
 * Pairs a PasswordInputWidget with an SmsTxtCodeInputWidget, plus a header label and two buttons.
 */
public final class SignFragmentPwResetBinding implements ViewBinding {
    public final ConstraintLayout rootView;          // 根布局（约束布局）
    public final Button sprCancelSlideBtn;             // 次要按钮
    public final PasswordInputWidget sprPasswordWidget;  // 密码输入布局
    public final TextView sprPhoneNumberTv;               // 标题或者标签
    public final SmsTxtCodeInputWidget sprSmsCodeWidget; // 短信验证码输入
    public final Button sprSubmitNewPBtn;                // 动作按钮

    /**
     * cornerImage is received but not kept. sprCancelSlideBtn comes first and sprSubmitNewPBtn last.
     * Both are Buttons, so only their position tells them apart.
     */
    public SignFragmentPwResetBinding(ConstraintLayout rootView,
                                Button sprCancelSlideBtn,
                                PasswordInputWidget sprPasswordWidget,
                                TextView sprPhoneNumberTv,
                                SmsTxtCodeInputWidget sprSmsCodeWidget,
                                Button sprSubmitNewPBtn,
                                View cornerImage) {
        this.rootView = rootView;
        this.sprCancelSlideBtn = sprCancelSlideBtn;
        this.sprPasswordWidget = sprPasswordWidget;
        this.sprPhoneNumberTv = sprPhoneNumberTv;
        this.sprSmsCodeWidget = sprSmsCodeWidget;
        this.sprSubmitNewPBtn = sprSubmitNewPBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}

    public static SignFragmentPwResetBinding bind(View v) {
        // spr_cancel_slide_btn goes second and spr_submit_new_p_btn sixth. Exchanging those two
        // ids compiles but binds each button to the other's field. A missing id leaves its field
        // null, and a view of another class throws ClassCastException here.
        return new SignFragmentPwResetBinding((ConstraintLayout) v, v.findViewById(R.id.spr_cancel_slide_btn),
                v.findViewById(R.id.spr_password_widget), v.findViewById(R.id.spr_phone_number_tv),
                v.findViewById(R.id.spr_sms_code_widget), v.findViewById(R.id.spr_submit_new_p_btn), null);
    }
}
