/*
 * Holds the SMS-code input's get-code button, error-prompt text and code field. Its inflate puts
 * the layout's views into parent and looks them up there, so parent itself becomes the binding's
 * root.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.sign.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class SignWidgetSmsCodeInputBinding implements ViewBinding {

    public final View rootView;               // 根布局
    public final Button getSmsCodeBtn;      // 动作按钮
    public final TextView scErrorPromptTv;          // 标签文本
    public final EditText smsCodeInputEt;      // 输入字段

    // 构造
    public SignWidgetSmsCodeInputBinding(View rootView, Button getSmsCodeBtn,
                               TextView scErrorPromptTv, EditText smsCodeInputEt) {
        this.rootView = rootView;
        this.getSmsCodeBtn = getSmsCodeBtn;
        this.scErrorPromptTv = scErrorPromptTv;
        this.smsCodeInputEt = smsCodeInputEt;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}

    /** Inflates the merge layout into parent, which becomes the root. */
    public static SignWidgetSmsCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent the inflated views are attached to it; the returned view is
        // ignored because the lookups below search parent.
        inflater.inflate(R.layout.sign_widget_sms_code_input, parent);
        // findViewById searches parent's whole subtree; an id not found leaves that field null.
        return new SignWidgetSmsCodeInputBinding(parent, parent.findViewById(R.id.get_sms_code_btn),
                parent.findViewById(R.id.sc_error_prompt_tv), parent.findViewById(R.id.sms_code_input_et));
    }
}
