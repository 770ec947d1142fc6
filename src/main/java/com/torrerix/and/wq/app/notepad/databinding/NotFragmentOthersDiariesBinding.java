/*
 * Collects typed references to two buttons, a RecyclerView, a SmartRefreshLayout and a TextView of
 * one inflated layout under a ConstraintLayout root. bind finds them by id and passes them to the
 * constructor in argument order; the constructor keeps them in final fields and getRoot returns
 * the root.
 */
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

    public final Button bottomBackNavBtn;
    public final Button bottomMoreActBtn;
    public final RecyclerView publicDiariesRv;
    public final SmartRefreshLayout refreshLoadMoreSrl;
    public final TextView topNotepadNameTv;

    /**
     * headerDivider and statusDivider are discarded, and topNotepadNameTv is the only text view kept.
     * bottomBackNavBtn and bottomMoreActBtn share a type, so their order matters.
     */
    public NotFragmentOthersDiariesBinding(ConstraintLayout root, Button bottomBackNavBtn, Button bottomMoreActBtn, View headerDivider, RecyclerView publicDiariesRv, SmartRefreshLayout refreshLoadMoreSrl, TextView topNotepadNameTv, View statusDivider) {
        this.root = root;
        this.bottomBackNavBtn = bottomBackNavBtn;
        this.bottomMoreActBtn = bottomMoreActBtn;
        this.publicDiariesRv = publicDiariesRv;
        this.refreshLoadMoreSrl = refreshLoadMoreSrl;
        this.topNotepadNameTv = topNotepadNameTv;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentOthersDiariesBinding bind(View view) {
        // The first null sits in the headerDivider slot between the two buttons and the
        // RecyclerView; the last fills statusDivider after top_notepad_name_tv. Both are
        // discarded. A root that is not a ConstraintLayout makes the cast throw, and any id absent
        // under view leaves its field null.
        return new NotFragmentOthersDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn),
                view.findViewById(R.id.bottom_more_act_btn), null, view.findViewById(R.id.public_diaries_rv),
                view.findViewById(R.id.refresh_load_more_srl), view.findViewById(R.id.top_notepad_name_tv), null);
    }
}
