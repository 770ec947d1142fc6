package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.notepad.R;

import m.z.a_2;

/**
 * bottomCalConGroup (the date controls) and bottomNavBtnGroup (the nav buttons) are ConstraintLayout Groups.
 * Setting a Group's visibility applies it to every view that Group references.
 */
public final class NotFragmentMergedDiariesBinding implements a_2 {
    public final ConstraintLayout root;

    public final Group bottomCalConGroup;
    public final TextView bottomCurrentDateTv;
    public final Button bottomDateBackwardBtn;
    public final Button bottomDateForwardBtn;
    public final Button bottomNavBackBtn;
    public final Group bottomNavBtnGroup;
    public final Button bottomNavCalendarBtn;
    public final Button bottomNavDetailBtn;
    public final Button bottomNavWritingBtn;
    public final Button matchingFloatBtn;
    public final RecyclerView mergedDiariesRv;
    public final SmartRefreshLayout refreshLoadMoreSrl;
    public final TextView topNotepadNameTv;

    /**
     * Sixteen arguments; buttonDivider and footerDivider are discarded. The seven Button arguments
     * share one type, so their order alone decides which field each one fills.
     */
    public NotFragmentMergedDiariesBinding(ConstraintLayout root, Group bottomCalConGroup, TextView bottomCurrentDateTv, Button bottomDateBackwardBtn, Button bottomDateForwardBtn, Button bottomNavBackBtn, View buttonDivider, Group bottomNavBtnGroup, Button bottomNavCalendarBtn, Button bottomNavDetailBtn, Button bottomNavWritingBtn, Button matchingFloatBtn, RecyclerView mergedDiariesRv, SmartRefreshLayout refreshLoadMoreSrl, TextView topNotepadNameTv, View footerDivider) {
        this.root = root;
        this.bottomCalConGroup = bottomCalConGroup;
        this.bottomCurrentDateTv = bottomCurrentDateTv;
        this.bottomDateBackwardBtn = bottomDateBackwardBtn;
        this.bottomDateForwardBtn = bottomDateForwardBtn;
        this.bottomNavBackBtn = bottomNavBackBtn;
        this.bottomNavBtnGroup = bottomNavBtnGroup;
        this.bottomNavCalendarBtn = bottomNavCalendarBtn;
        this.bottomNavDetailBtn = bottomNavDetailBtn;
        this.bottomNavWritingBtn = bottomNavWritingBtn;
        this.matchingFloatBtn = matchingFloatBtn;
        this.mergedDiariesRv = mergedDiariesRv;
        this.refreshLoadMoreSrl = refreshLoadMoreSrl;
        this.topNotepadNameTv = topNotepadNameTv;
    }

    @Override
    public View b() { return root; }

    public static NotFragmentMergedDiariesBinding bind(View view) {
        return new NotFragmentMergedDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_cal_con_group),
                view.findViewById(R.id.bottom_current_date_tv), view.findViewById(R.id.bottom_date_backward_btn),
                view.findViewById(R.id.bottom_date_forward_btn), view.findViewById(R.id.bottom_nav_back_btn), null,
                view.findViewById(R.id.bottom_nav_btn_group), view.findViewById(R.id.bottom_nav_calendar_btn),
                view.findViewById(R.id.bottom_nav_detail_btn), view.findViewById(R.id.bottom_nav_writing_btn),
                view.findViewById(R.id.matching_float_btn), view.findViewById(R.id.merged_diaries_rv),
                view.findViewById(R.id.refresh_load_more_srl), view.findViewById(R.id.top_notepad_name_tv), null);
    }
}
