/*
 * Gives the message screen typed access to its back button, notice list and refresh container,
 * found by id in bind() and fixed at construction; getRoot() returns the root layout passed in.
 */
package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.R;

/**
 * msgRefreshLoadMoreSrl is a SmartRefreshLayout from a third-party library, not the AndroidX
 * SwipeRefreshLayout that PagerScreenBinding uses.
 */
public final class AppFragmentMessageBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button msgBottomBackNavBtn;
    public final RecyclerView msgNoticeRecyclerV;
    public final SmartRefreshLayout msgRefreshLoadMoreSrl;

    /**
     * The third and sixth arguments are spare slots that bind() passes as null; the other four are
     * stored as given, including a null from a lookup that found nothing.
     */
    public AppFragmentMessageBinding(
            ConstraintLayout root, Button msgBottomBackNavBtn, View spareView,
            RecyclerView msgNoticeRecyclerV, SmartRefreshLayout msgRefreshLoadMoreSrl, View spareView1) {
        this.root = root;
        this.msgBottomBackNavBtn = msgBottomBackNavBtn;
        this.msgNoticeRecyclerV = msgNoticeRecyclerV;
        this.msgRefreshLoadMoreSrl = msgRefreshLoadMoreSrl;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static AppFragmentMessageBinding bind(View view) {
        // The cast of the root throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new AppFragmentMessageBinding((ConstraintLayout) view, view.findViewById(R.id.msg_bottom_back_nav_btn), null,
                view.findViewById(R.id.msg_notice_recycler_v), view.findViewById(R.id.msg_refresh_load_more_srl), null);
    }
}
