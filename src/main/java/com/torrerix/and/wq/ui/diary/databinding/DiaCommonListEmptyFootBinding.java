/*
 * Holds the views of an empty diary list's foot. bind takes the inflated FrameLayout root and
 * finds its image by id, and getRoot hands that root back.
 */
package com.torrerix.and.wq.ui.diary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.R;

/** The foot of an empty diary list: one picture. */
public final class DiaCommonListEmptyFootBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView emptyIv;

    public DiaCommonListEmptyFootBinding(FrameLayout root, ImageView emptyIv) {
        this.root = root;
        this.emptyIv = emptyIv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DiaCommonListEmptyFootBinding bind(View view) {
        return new DiaCommonListEmptyFootBinding((FrameLayout) view, view.findViewById(R.id.empty_iv));
    }
}
