package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.R;

/**
 * refreshLayout is a SmartRefreshLayout from a third-party library, not the AndroidX
 * SwipeRefreshLayout that PagerScreenBinding uses.
 */
public final class AppFragmentMessageBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public AppFragmentMessageBinding(
            ConstraintLayout root, Button actionButton, View spareView,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View spareView1) {
        this.root = root;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public Button getMsgBottomBackNavBtn() {
        return actionButton;
    }

    public RecyclerView getMsgNoticeRecyclerV() {
        return recyclerView;
    }

    public SmartRefreshLayout getMsgRefreshLoadMoreSrl() {
        return refreshLayout;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static AppFragmentMessageBinding bind(View view) {
        return new AppFragmentMessageBinding((ConstraintLayout) view, view.findViewById(R.id.msg_bottom_back_nav_btn), null,
                view.findViewById(R.id.msg_notice_recycler_v), view.findViewById(R.id.msg_refresh_load_more_srl), null);
    }
}
