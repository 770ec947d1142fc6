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
 * firstList and secondList are both RecyclerViews; keep them distinct when setting adapters.
 */
public final class SelfFragmentMyWritingsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button topButton;
    public final Button bottomButton;
    public final TextView infoText;
    public final RecyclerView firstList;
    public final LinearLayout tabLayout;
    public final RecyclerView secondList;
    public final TextView emptyText;
    public final SmartRefreshLayout swipeRefresh;

    /**
     * topDivider and stateDivider are discarded; the other nine arguments map one-to-one onto
     * fields. topButton/bottomButton and firstList/secondList have identical types, so a
     * transposed argument still compiles.
     */
    public SelfFragmentMyWritingsBinding(ConstraintLayout root, Button topButton, View topDivider, Button bottomButton, TextView infoText, RecyclerView firstList, LinearLayout tabLayout, RecyclerView secondList, TextView emptyText, SmartRefreshLayout swipeRefresh, View stateDivider) {
        this.root = root;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.infoText = infoText;
        this.firstList = firstList;
        this.tabLayout = tabLayout;
        this.secondList = secondList;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() { return root; }

    public Button getSmwBottomBackNavBtn() {
        return topButton;
    }

    public Button getSmwBottomCalendarBtn() {
        return bottomButton;
    }

    public TextView getSmwCountInJournalTv() {
        return infoText;
    }

    public RecyclerView getSmwDiaryListRv() {
        return firstList;
    }

    public LinearLayout getSmwJouNameFilterLl() {
        return tabLayout;
    }

    public RecyclerView getSmwJournalNameRv() {
        return secondList;
    }

    public TextView getSmwJournalNameTv() {
        return emptyText;
    }

    public SmartRefreshLayout getSmwRefreshLoadMoreSrl() {
        return swipeRefresh;
    }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMyWritingsBinding bind(View view) {
        return new SelfFragmentMyWritingsBinding((ConstraintLayout) view, view.findViewById(R.id.smw_bottom_back_nav_btn), null, view.findViewById(R.id.smw_bottom_calendar_btn), view.findViewById(R.id.smw_count_in_journal_tv), view.findViewById(R.id.smw_diary_list_rv), view.findViewById(R.id.smw_jou_name_filter_ll), view.findViewById(R.id.smw_journal_name_rv), view.findViewById(R.id.smw_journal_name_tv), view.findViewById(R.id.smw_refresh_load_more_srl), null);
    }
}
