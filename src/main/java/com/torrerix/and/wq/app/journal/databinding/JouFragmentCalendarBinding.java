/*
 * Gives the calendar screen typed access to its month navigation buttons, year-month title, day
 * grid and two top buttons. bind() looks each one up by id under the given root and passes them in
 * constructor order, and getRoot() returns that root.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torrerix.and.wq.app.journal.R;

public final class JouFragmentCalendarBinding implements ViewBinding {
    public final ConstraintLayout rootView;             // 根布局（约束布局）
    public final Button calBackwardMonthBtn;                  // 主要按钮
    public final Button calForwardMonthBtn;                // 次要按钮
    public final TextView calYearMonthTv;                    // 标题文本
    public final GridRecyclerView dayCardGridRv;             // 网格列表
    public final Button topCancelSlideBtn;                   // 取消按钮
    public final Button topClearPickedBtn;                  // 确认按钮

    /**
     * calBackwardMonthBtn and calForwardMonthBtn are a pair of Buttons, and so are
     * topCancelSlideBtn and topClearPickedBtn. Swapping either pair still compiles but changes
     * which view each field holds.
     */
    public JouFragmentCalendarBinding(ConstraintLayout rootView,
                               Button calBackwardMonthBtn,
                               Button calForwardMonthBtn,
                               TextView calYearMonthTv,
                               GridRecyclerView dayCardGridRv,
                               Button topCancelSlideBtn,
                               Button topClearPickedBtn,
                               View backImage) {
        this.rootView = rootView;
        this.calBackwardMonthBtn = calBackwardMonthBtn;
        this.calForwardMonthBtn = calForwardMonthBtn;
        this.calYearMonthTv = calYearMonthTv;
        this.dayCardGridRv = dayCardGridRv;
        this.topCancelSlideBtn = topCancelSlideBtn;
        this.topClearPickedBtn = topClearPickedBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}

    /** The spare view is not kept, so the layout does not hold it. */
    public static JouFragmentCalendarBinding bind(View view) {
        // A layout whose day_card_grid_rv is not a GridRecyclerView fails here with
        // ClassCastException, because each looked-up view is cast to its parameter's type.
        return new JouFragmentCalendarBinding((ConstraintLayout) view, view.findViewById(R.id.cal_backward_month_btn),
                view.findViewById(R.id.cal_forward_month_btn), view.findViewById(R.id.cal_year_month_tv),
                view.findViewById(R.id.day_card_grid_rv), view.findViewById(R.id.top_cancel_slide_btn),
                view.findViewById(R.id.top_clear_picked_btn), null);
    }
}
