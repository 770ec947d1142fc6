/*
 * Holds a diary-list foot strip's views. bind takes the inflated root, which must be a
 * FrameLayout, and looks up its TextView by id.
 */
package com.torrerix.and.wq.com.diary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.com.diary.R;

/** A strip of text at the foot of a diary list. */
public final class DiaCommonListStripFootBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView diaListFootStripTv;

    public DiaCommonListStripFootBinding(FrameLayout root, TextView diaListFootStripTv) {
        this.root = root;
        this.diaListFootStripTv = diaListFootStripTv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DiaCommonListStripFootBinding bind(View view) {
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new DiaCommonListStripFootBinding((FrameLayout) view, view.findViewById(R.id.dia_list_foot_strip_tv));
    }
}
