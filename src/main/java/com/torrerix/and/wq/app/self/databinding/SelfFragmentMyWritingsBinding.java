package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * smwDiaryListRv and smwJournalNameRv are both RecyclerViews; keep them distinct when setting adapters.
 */
public final class SelfFragmentMyWritingsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button smwBottomBackNavBtn;
    public final Button smwBottomCalendarBtn;
    public final TextView smwCountInJournalTv;
    public final RecyclerView smwDiaryListRv;
    public final LinearLayout smwJouNameFilterLl;
    public final RecyclerView smwJournalNameRv;
    public final TextView smwJournalNameTv;
    public final SmartRefreshLayout smwRefreshLoadMoreSrl;

    /**
     * topDivider and stateDivider are discarded; the other nine arguments map one-to-one onto
     * fields. smwBottomBackNavBtn/smwBottomCalendarBtn and smwDiaryListRv/smwJournalNameRv have identical types, so a
     * transposed argument still compiles.
     */
    public SelfFragmentMyWritingsBinding(ConstraintLayout root, Button smwBottomBackNavBtn, View topDivider, Button smwBottomCalendarBtn, TextView smwCountInJournalTv, RecyclerView smwDiaryListRv, LinearLayout smwJouNameFilterLl, RecyclerView smwJournalNameRv, TextView smwJournalNameTv, SmartRefreshLayout smwRefreshLoadMoreSrl, View stateDivider) {
        this.root = root;
        this.smwBottomBackNavBtn = smwBottomBackNavBtn;
        this.smwBottomCalendarBtn = smwBottomCalendarBtn;
        this.smwCountInJournalTv = smwCountInJournalTv;
        this.smwDiaryListRv = smwDiaryListRv;
        this.smwJouNameFilterLl = smwJouNameFilterLl;
        this.smwJournalNameRv = smwJournalNameRv;
        this.smwJournalNameTv = smwJournalNameTv;
        this.smwRefreshLoadMoreSrl = smwRefreshLoadMoreSrl;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMyWritingsBinding bind(View view) {
        return new SelfFragmentMyWritingsBinding((ConstraintLayout) view, view.findViewById(R.id.smw_bottom_back_nav_btn), null, view.findViewById(R.id.smw_bottom_calendar_btn), view.findViewById(R.id.smw_count_in_journal_tv), view.findViewById(R.id.smw_diary_list_rv), view.findViewById(R.id.smw_jou_name_filter_ll), view.findViewById(R.id.smw_journal_name_rv), view.findViewById(R.id.smw_journal_name_tv), view.findViewById(R.id.smw_refresh_load_more_srl), null);
    }
}
