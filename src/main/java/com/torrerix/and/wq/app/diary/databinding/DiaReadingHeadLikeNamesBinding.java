/*
 * Binds a LinearLayout row holding one TextView, found by R.id.liking_user_names_tv. bind casts
 * the root and looks the label up once.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.diary.R;

/**
 * Binding with a LinearLayout root and one label. getRoot returns the root as a plain View.
 */
public final class DiaReadingHeadLikeNamesBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView likingUserNamesTv;

    public DiaReadingHeadLikeNamesBinding(
            LinearLayout root,
            TextView likingUserNamesTv
    ) {
        this.root = root;
        this.likingUserNamesTv = likingUserNamesTv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * If the id is absent, findViewById yields null and likingUserNamesTv stays null. A root that
     * is not a LinearLayout throws on the cast.
     */
    public static DiaReadingHeadLikeNamesBinding bind(View view) {
        return new DiaReadingHeadLikeNamesBinding((LinearLayout) view, view.findViewById(R.id.liking_user_names_tv));
    }
}
