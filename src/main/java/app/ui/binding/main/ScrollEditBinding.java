package app.ui.binding.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * Holds one input field, three buttons, three texts and two ScrollViews under a ConstraintLayout
 * root.
 */
public final class ScrollEditBinding implements a_2 {
    public final ConstraintLayout rootView;          // 根布局 (ConstraintLayout)
    public final EditText inputField;                  // 输入字段 (EditText)
    public final Button primaryButton;                 // 主要按钮 (Button)
    public final Button secondaryButton;               // 次要按钮 (Button)
    public final TextView titleText;                   // 标题文本 (TextView)
    public final TextView subtitleText;                // 副标题文本 (TextView)
    public final TextView captionText;                 // 说明文本 (TextView)
    public final ScrollView topScrollView;             // 上部的滚动视图 (ScrollView)
    public final ScrollView bottomScrollView;          // 底部的滚动视图 (ScrollView)
    public final Button submitButton;                  // 提交按钮 (Button)

    /**
     * barrierGuide and contentText are taken but not stored. contentText is the first of four
     * consecutive TextView parameters. Passing the title in that slot shifts every text down by
     * one and still compiles.
     */
    public ScrollEditBinding(ConstraintLayout rootView,
                              EditText inputField,
                              View barrierGuide,
                              Button primaryButton,
                              Button secondaryButton,
                              TextView contentText,
                              TextView titleText,
                              TextView subtitleText,
                              TextView captionText,
                              ScrollView topScrollView,
                              ScrollView bottomScrollView,
                              Button submitButton) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.submitButton = submitButton;
    }

    // 返回根视图
    @Override
    public View b() {
        return this.rootView;
    }
}
