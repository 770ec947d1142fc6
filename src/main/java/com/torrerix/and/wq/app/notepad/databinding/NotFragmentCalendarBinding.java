/*
 * Holds typed references to a calendar screen's views under a ConstraintLayout root: a grid list,
 * month back and forward buttons, a year-month text and two more buttons. bind looks up each child
 * by id and passes them in the constructor's order, which differs from field order. The dropped
 * footerDivider slot gets null.
 */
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

    /**
     * The lookup result is cast to GridRecyclerView in bind, so a view under cal_date_card_grid_rv
     * that is not one fails there with ClassCastException.
     */
    public final GridRecyclerView calDateCardGridRv;
    public final Button topMonthBackwardBtn;
    public final Button topMonthForwardBtn;
    public final TextView topCurrentYMTv;
    public final Button topCancelSlideBtn;
    public final Button topClearPickedBtn;

    /**
     * Argument order differs from field order: topCancelSlideBtn and topClearPickedBtn come before topCurrentYMTv,
     * topMonthBackwardBtn and topMonthForwardBtn. The four Button arguments share a type, so a mix-up compiles.
     * footerDivider is dropped.
     */
    public NotFragmentCalendarBinding(ConstraintLayout root, GridRecyclerView calDateCardGridRv, Button topCancelSlideBtn, Button topClearPickedBtn, TextView topCurrentYMTv, Button topMonthBackwardBtn, Button topMonthForwardBtn, View footerDivider) {
        this.root = root;
        this.calDateCardGridRv = calDateCardGridRv;
        this.topMonthBackwardBtn = topMonthBackwardBtn;
        this.topMonthForwardBtn = topMonthForwardBtn;
        this.topCurrentYMTv = topCurrentYMTv;
        this.topCancelSlideBtn = topCancelSlideBtn;
        this.topClearPickedBtn = topClearPickedBtn;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentCalendarBinding bind(View view) {
        // The third and fourth arguments are top_cancel_slide_btn and top_clear_picked_btn, and
        // the sixth and seventh are the month buttons. Swapping any two of these four still
        // compiles, since all are Buttons. The trailing null fills footerDivider.
        return new NotFragmentCalendarBinding((ConstraintLayout) view, view.findViewById(R.id.cal_date_card_grid_rv),
                view.findViewById(R.id.top_cancel_slide_btn), view.findViewById(R.id.top_clear_picked_btn),
                view.findViewById(R.id.top_current_YM_tv), view.findViewById(R.id.top_month_backward_btn),
                view.findViewById(R.id.top_month_forward_btn), null);
    }
}
