package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

public final class SelfFragmentMyFavoriteBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button secBottomBackNavBtn;
    public final RecyclerView secCollectedDiaryRv;
    public final SmartRefreshLayout secRefreshLoadMoreSrl;

    /**
     * titleDivider and topSpacer are dropped. Only secBottomBackNavBtn, secCollectedDiaryRv and secRefreshLoadMoreSrl
     * remain, each passed in separately rather than looked up from another.
     */
    public SelfFragmentMyFavoriteBinding(ConstraintLayout root, Button secBottomBackNavBtn, View titleDivider, RecyclerView secCollectedDiaryRv, SmartRefreshLayout secRefreshLoadMoreSrl, View topSpacer) {
        this.root = root;
        this.secBottomBackNavBtn = secBottomBackNavBtn;
        this.secCollectedDiaryRv = secCollectedDiaryRv;
        this.secRefreshLoadMoreSrl = secRefreshLoadMoreSrl;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMyFavoriteBinding bind(View view) {
        return new SelfFragmentMyFavoriteBinding((ConstraintLayout) view, view.findViewById(R.id.sec_bottom_back_nav_btn), null, view.findViewById(R.id.sec_collected_diary_rv), view.findViewById(R.id.sec_refresh_load_more_srl), null);
    }
}
