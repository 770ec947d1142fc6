/*
 * Holds the views of the diaries screen: a RecyclerView, its SmartRefreshLayout and two Buttons
 * under a ConstraintLayout root. bind casts an existing root and finds each child by id.
 */
package com.torrerix.and.wq.app.world.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.R;

/** The world diaries: the list in its refresh layout, the back and new-diary buttons. */
public final class WorFragmentDiariesBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Comes before wmBottomNewDiaBtn in the constructor. Both are Buttons, so exchanging them
     * compiles.
     */
    public final Button wmBottomBackNavBtn;
    public final Button wmBottomNewDiaBtn;
    public final RecyclerView wmDiaryListRv;
    public final SmartRefreshLayout wmRefreshLoadMoreSrl;

    public WorFragmentDiariesBinding(ConstraintLayout root, Button wmBottomBackNavBtn, Button wmBottomNewDiaBtn,
            RecyclerView wmDiaryListRv, SmartRefreshLayout wmRefreshLoadMoreSrl) {
        this.root = root;
        this.wmBottomBackNavBtn = wmBottomBackNavBtn;
        this.wmBottomNewDiaBtn = wmBottomNewDiaBtn;
        this.wmDiaryListRv = wmDiaryListRv;
        this.wmRefreshLoadMoreSrl = wmRefreshLoadMoreSrl;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WorFragmentDiariesBinding bind(View view) {
        // Arguments go in constructor order. A missing id leaves its field null, and a view of the
        // wrong class throws ClassCastException here.
        return new WorFragmentDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.wm_bottom_back_nav_btn),
                view.findViewById(R.id.wm_bottom_new_dia_btn), view.findViewById(R.id.wm_diary_list_rv),
                view.findViewById(R.id.wm_refresh_load_more_srl));
    }
}
