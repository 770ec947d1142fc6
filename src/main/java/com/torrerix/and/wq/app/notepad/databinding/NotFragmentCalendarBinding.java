package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentCalendarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final GridRecyclerView gridView;
    public final Button leftButton;
    public final Button rightButton;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * Argument order differs from field order: firstButton and secondButton come before titleText,
     * leftButton and rightButton. The four Button arguments share a type, so a mix-up compiles.
     * footerDivider is dropped.
     */
    public NotFragmentCalendarBinding(ConstraintLayout root, GridRecyclerView gridView, Button firstButton, Button secondButton, TextView titleText, Button leftButton, Button rightButton, View footerDivider) {
        this.root = root;
        this.gridView = gridView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public View getRoot() { return root; }

    public GridRecyclerView getCalDateCardGridRv() {
        return gridView;
    }

    public Button getTopMonthBackwardBtn() {
        return leftButton;
    }

    public Button getTopMonthForwardBtn() {
        return rightButton;
    }

    public TextView getTopCurrentYMTv() {
        return titleText;
    }

    public Button getTopCancelSlideBtn() {
        return firstButton;
    }

    public Button getTopClearPickedBtn() {
        return secondButton;
    }

    public static NotFragmentCalendarBinding bind(View view) {
        return new NotFragmentCalendarBinding((ConstraintLayout) view, view.findViewById(R.id.cal_date_card_grid_rv),
                view.findViewById(R.id.top_cancel_slide_btn), view.findViewById(R.id.top_clear_picked_btn),
                view.findViewById(R.id.top_current_YM_tv), view.findViewById(R.id.top_month_backward_btn),
                view.findViewById(R.id.top_month_forward_btn), null);
    }
}
