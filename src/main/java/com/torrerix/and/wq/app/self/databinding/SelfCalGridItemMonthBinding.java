/*
 * Binds one month cell layout: a FrameLayout root with a single TextView. inflate inflates the
 * layout and passes the result to bind, which casts it to FrameLayout and looks up
 * smc_g_item_month_tv.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.self.R;

/**
 * Holds the root frame and its single smcGItemMonthTv; getRoot() hands back the root frame.
 */
public final class SelfCalGridItemMonthBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView smcGItemMonthTv;

    public SelfCalGridItemMonthBinding(FrameLayout root, TextView smcGItemMonthTv) {
        this.root = root;
        this.smcGItemMonthTv = smcGItemMonthTv;
    }

    @Override
    public View getRoot() { return root; }

    public static SelfCalGridItemMonthBinding bind(View view) {
        return new SelfCalGridItemMonthBinding((FrameLayout) view, view.findViewById(R.id.smc_g_item_month_tv));
    }

    public static SelfCalGridItemMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed to the inflater so the cell's layout parameters are resolved against
        // it; attachToParent decides whether the inflated view is also added to parent.
        return bind(inflater.inflate(R.layout.self_cal_grid_item_month, parent, attachToParent));
    }
}
