/*
 * Holds references to the root ConstraintLayout, an action button and a texture background view of
 * a sign screen, so callers can reach them without view lookups. getRoot returns the stored root
 * layout.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SignFragmentUselessBinding implements ViewBinding {
    public final ConstraintLayout rootView;   // 根布局（约束布局）
    public final Button suGoNextBtn;         // 动作按钮
    public final View suXhTextureBgView;            // 分割

    /**
     * The stored views are assigned once to final fields, so later reads always return the same
     * view instances given here.
     */
    public SignFragmentUselessBinding(ConstraintLayout rootView,
                               ImageView heroImage,
                               Button suGoNextBtn,
                               ImageView contentSpacer,
                               View suXhTextureBgView) {
        this.rootView = rootView;
        this.suGoNextBtn = suGoNextBtn;
        this.suXhTextureBgView = suXhTextureBgView;
    }

    // 返回根视图
    @Override
    public View getRoot() {return  rootView;}
}
