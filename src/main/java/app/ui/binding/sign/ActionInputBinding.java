package app.ui.binding.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import m.z.a_2;

/**
 * Unlike ButtonInputBinding, the button is the second constructor argument, ahead of the label and
 * the input field.
 */
public final class ActionInputBinding implements a_2 {

    public final View rootView;               // 根布局
    public final Button actionButton;      // 动作按钮
    public final TextView labelText;          // 标签文本
    public final EditText inputField;      // 输入字段

    // 构造
    public ActionInputBinding(View rootView, Button actionButton,
                               TextView labelText, EditText inputField) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.inputField = inputField;
    }

    // 返回根视图
    @Override
    public View b() {return rootView;}
}
