package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

public final class SelfFragmentMonthlyCalBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button smcCancelSlideBtn;
    public final TextView smcCurrentYearTv;
    public final GridRecyclerView smcMonthCardGridRv;
    public final Button smcYearBackwardBtn;
    public final Button smcYearForwardBtn;

    /**
     * headerDivider, frameLayout and topSpacer are discarded. frameLayout is typed as a plain
     * View, so any view fits there. smcCancelSlideBtn, smcYearBackwardBtn and smcYearForwardBtn share one type, so
     * their order matters.
     */
    public SelfFragmentMonthlyCalBinding(ConstraintLayout root, Button smcCancelSlideBtn, TextView smcCurrentYearTv, View headerDivider, GridRecyclerView smcMonthCardGridRv, View frameLayout, View topSpacer, Button smcYearBackwardBtn, Button smcYearForwardBtn) {
        this.root = root;
        this.smcCancelSlideBtn = smcCancelSlideBtn;
        this.smcCurrentYearTv = smcCurrentYearTv;
        this.smcMonthCardGridRv = smcMonthCardGridRv;
        this.smcYearBackwardBtn = smcYearBackwardBtn;
        this.smcYearForwardBtn = smcYearForwardBtn;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMonthlyCalBinding bind(View view) {
        return new SelfFragmentMonthlyCalBinding((ConstraintLayout) view, view.findViewById(R.id.smc_cancel_slide_btn), view.findViewById(R.id.smc_current_year_tv), null, view.findViewById(R.id.smc_month_card_grid_rv), null, null, view.findViewById(R.id.smc_year_backward_btn), view.findViewById(R.id.smc_year_forward_btn));
    }
}
