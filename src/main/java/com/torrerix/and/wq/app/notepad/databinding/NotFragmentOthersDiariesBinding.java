package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentOthersDiariesBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView statusText;

    /**
     * headerDivider and statusDivider are discarded, and statusText is the only text view kept.
     * firstButton and secondButton share a type, so their order matters.
     */
    public NotFragmentOthersDiariesBinding(ConstraintLayout root, Button firstButton, Button secondButton, View headerDivider, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView statusText, View statusDivider) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() { return root; }

    public Button getBottomBackNavBtn() {
        return firstButton;
    }

    public Button getBottomMoreActBtn() {
        return secondButton;
    }

    public RecyclerView getPublicDiariesRv() {
        return listView;
    }

    public SmartRefreshLayout getRefreshLoadMoreSrl() {
        return refreshLayout;
    }

    public TextView getTopNotepadNameTv() {
        return statusText;
    }

    public static NotFragmentOthersDiariesBinding bind(View view) {
        return new NotFragmentOthersDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn),
                view.findViewById(R.id.bottom_more_act_btn), null, view.findViewById(R.id.public_diaries_rv),
                view.findViewById(R.id.refresh_load_more_srl), view.findViewById(R.id.top_notepad_name_tv), null);
    }
}
