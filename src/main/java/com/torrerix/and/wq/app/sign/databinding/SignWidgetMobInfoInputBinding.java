/*
 * Holds the mobile-number input's views: an error-prompt text, the number field and the
 * calling-code button under a plain View root. With no bind or inflate here, callers find each
 * view and pass it in.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SignWidgetMobInfoInputBinding implements ViewBinding {
    public final View rootView;               // 根布局
    public final TextView mnErrorPromptTv;          // 标签
    public final EditText mobileNumberInputEt;      // 输入字段
    public final Button pickCallingCodeBtn;      // 按钮

    // 构造
    public SignWidgetMobInfoInputBinding(View rootView, TextView mnErrorPromptTv,
                               EditText mobileNumberInputEt, Button pickCallingCodeBtn) {
        // Arguments are stored exactly as given, so a null view stays null in its final field.
        this.rootView = rootView;
        this.mnErrorPromptTv = mnErrorPromptTv;
        this.mobileNumberInputEt = mobileNumberInputEt;
        this.pickCallingCodeBtn = pickCallingCodeBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}
}
