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

    public final Button backButton;
    public final TextView headerText;
    public final GridRecyclerView gridView;
    public final Button leftButton;
    public final Button rightButton;

    /**
     * headerDivider, frameLayout and topSpacer are discarded. frameLayout is typed as a plain
     * View, so any view fits there. backButton, leftButton and rightButton share one type, so
     * their order matters.
     */
    public SelfFragmentMonthlyCalBinding(ConstraintLayout root, Button backButton, TextView headerText, View headerDivider, GridRecyclerView gridView, View frameLayout, View topSpacer, Button leftButton, Button rightButton) {
        this.root = root;
        this.backButton = backButton;
        this.headerText = headerText;
        this.gridView = gridView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public View getRoot() { return root; }

    public Button getSmcCancelSlideBtn() {
        return backButton;
    }

    public TextView getSmcCurrentYearTv() {
        return headerText;
    }

    public GridRecyclerView getSmcMonthCardGridRv() {
        return gridView;
    }

    public Button getSmcYearBackwardBtn() {
        return leftButton;
    }

    public Button getSmcYearForwardBtn() {
        return rightButton;
    }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMonthlyCalBinding bind(View view) {
        return new SelfFragmentMonthlyCalBinding((ConstraintLayout) view, view.findViewById(R.id.smc_cancel_slide_btn), view.findViewById(R.id.smc_current_year_tv), null, view.findViewById(R.id.smc_month_card_grid_rv), null, null, view.findViewById(R.id.smc_year_backward_btn), view.findViewById(R.id.smc_year_forward_btn));
    }
}
