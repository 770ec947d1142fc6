package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torrerix.and.wq.app.self.R;

import m.z.a_2;

/**
 * Wraps a frame root with one action button; b() returns that frame.
 */
public final class SelfMwListItemJouNameBinding implements a_2 {
    public final FrameLayout root;

    public final Button smwLiJouNameBtn;

    public SelfMwListItemJouNameBinding(FrameLayout root, Button smwLiJouNameBtn) {
        this.root = root;
        this.smwLiJouNameBtn = smwLiJouNameBtn;
    }

    @Override
    public View b() { return root; }

    public static SelfMwListItemJouNameBinding bind(View view) {
        return new SelfMwListItemJouNameBinding((FrameLayout) view, view.findViewById(R.id.smw_li_jou_name_btn));
    }
}
