package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * rootView is typed as a plain View, not a layout class. The label, input and button follow the
 * same order as ButtonInputBinding.
 */
public final class SignWidgetPwLoginInputBinding implements ViewBinding {
    public final View rootView;                 // 根布局
    public final TextView labelText;            // 标签文本
    public final EditText inputField;           // 输入字段
    public final Button actionButton;           // 操作按钮

    // 构造
    public SignWidgetPwLoginInputBinding(View rootView,
                              TextView labelText,
                              EditText inputField,
                              Button actionButton) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.inputField = inputField;
        this.actionButton = actionButton;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}

    public TextView getLoginPwErrPromptTv() {
        return labelText;
    }

    public EditText getLoginRealPwInputEt() {
        return inputField;
    }

    public Button getLoginResetThePwBtn() {
        return actionButton;
    }
}
