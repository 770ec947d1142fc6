/*
 * Wraps a ConstraintLayout root and its one image view.
 */
package com.torrerix.and.wq.app.world.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.R;

/** The world-diaries card on the home board: one image that leads to the world diaries. */
public final class WorEntranceViewBrowseBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView browseEntranceIv;

    public WorEntranceViewBrowseBinding(ConstraintLayout root, ImageView browseEntranceIv) {
        this.root = root;
        this.browseEntranceIv = browseEntranceIv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No inflating happens here: an existing view is cast and searched. A root of another class
     * throws ClassCastException, and a missing id leaves browseEntranceIv null.
     */
    public static WorEntranceViewBrowseBinding bind(View view) {
        return new WorEntranceViewBrowseBinding((ConstraintLayout) view, view.findViewById(R.id.browse_entrance_iv));
    }
}
