/*
 * Holds the nickname input's root, its error-prompt text and its edit field, all supplied by the
 * caller through the constructor.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SignWidgetNicknameInputBinding implements ViewBinding {
    public final View rootView;               // 根布局
    public final TextView nicknameErrPromptTv;          // 标签文本
    public final EditText realNicknameInputEt;         // 输入字段

    // 构造
    public SignWidgetNicknameInputBinding(View rootView, TextView nicknameErrPromptTv,
                                EditText realNicknameInputEt) {
        // Nothing is checked here: each view is kept as passed, including null.
        this.rootView = rootView;
        this.nicknameErrPromptTv = nicknameErrPromptTv;
        this.realNicknameInputEt = realNicknameInputEt;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}
}
