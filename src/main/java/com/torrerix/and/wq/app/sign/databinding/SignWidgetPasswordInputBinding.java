/*
 * Holds the password input's root, its error-prompt text and its edit field, each handed to the
 * constructor by the caller.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SignWidgetPasswordInputBinding implements ViewBinding {
    public final View rootView;           // 根布局
    public final TextView passwordErrPromptTv;   // 标签文本
    public final EditText realPasswordInputEt;  // 输入字段

    // 构造
    public SignWidgetPasswordInputBinding(View rootView, TextView passwordErrPromptTv,
                             EditText realPasswordInputEt) {
        // Stored as given with no null checks; the final fields never change after this.
        this.rootView = rootView;
        this.passwordErrPromptTv = passwordErrPromptTv;
        this.realPasswordInputEt = realPasswordInputEt;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}
}
