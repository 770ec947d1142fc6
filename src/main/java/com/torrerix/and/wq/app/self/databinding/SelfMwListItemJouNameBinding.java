/*
 * Binds a list item whose root is a FrameLayout holding one button. bind casts the given view,
 * finds the button by id, and getRoot hands back that same frame.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * Wraps a frame root with one action button; getRoot() returns that frame.
 */
public final class SelfMwListItemJouNameBinding implements ViewBinding {
    public final FrameLayout root;

    public final Button smwLiJouNameBtn;

    public SelfMwListItemJouNameBinding(FrameLayout root, Button smwLiJouNameBtn) {
        this.root = root;
        this.smwLiJouNameBtn = smwLiJouNameBtn;
    }

    @Override
    public View getRoot() { return root; }

    public static SelfMwListItemJouNameBinding bind(View view) {
        // A root of any other class throws ClassCastException here, and a missing id leaves
        // smwLiJouNameBtn null.
        return new SelfMwListItemJouNameBinding((FrameLayout) view, view.findViewById(R.id.smw_li_jou_name_btn));
    }
}
