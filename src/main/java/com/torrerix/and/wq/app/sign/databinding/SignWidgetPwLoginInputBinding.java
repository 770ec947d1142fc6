/*
 * Holds the password-login input: its root, error-prompt text, password field and reset-password
 * button. It offers only a constructor, so the caller finds and passes every view.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SignWidgetPwLoginInputBinding implements ViewBinding {
    public final View rootView;                 // 根布局
    public final TextView loginPwErrPromptTv;            // 标签文本
    public final EditText loginRealPwInputEt;           // 输入字段
    public final Button loginResetThePwBtn;           // 操作按钮

    // 构造
    public SignWidgetPwLoginInputBinding(View rootView,
                              TextView loginPwErrPromptTv,
                              EditText loginRealPwInputEt,
                              Button loginResetThePwBtn) {
        // The root and three views are kept as passed; nothing checks them for null or that they
        // sit under the root.
        this.rootView = rootView;
        this.loginPwErrPromptTv = loginPwErrPromptTv;
        this.loginRealPwInputEt = loginRealPwInputEt;
        this.loginResetThePwBtn = loginResetThePwBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}
}
