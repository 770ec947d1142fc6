/*
 * Binds a ConstraintLayout-rooted reading screen. The screen holds a SmartRefreshLayout, a
 * RecyclerView, a Group, and a bottom bar of four buttons and a CloseableInputView. bind looks up
 * each view by id under the root and hands them to the constructor in parameter order, with null
 * in the spareView slot. getRoot returns that root.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.diary.R;

public final class DiaFragmentReadingBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * bottomActionGroup is a ConstraintLayout Group. A visibility change on it also applies to every
     * view it references in the layout.
     */
    public final Group bottomActionGroup;
    public final Button bottomBackNavBtn;
    public final Button bottomCommentBtn;
    public final Button bottomILikeItBtn;
    public final CloseableInputView bottomInputCiv;
    public final Button bottomMoreActBtn;
    public final RecyclerView contentDetailRv;
    public final SmartRefreshLayout contentDetailSrl;

    /**
     * Parameter order must match the argument order in bind. The four Button parameters share a
     * type, so a swapped pair still compiles but crosses the fields.
     */
    public DiaFragmentReadingBinding(
            ConstraintLayout root,
            Group bottomActionGroup,
            Button bottomBackNavBtn,
            Button bottomCommentBtn,
            Button bottomILikeItBtn,
            CloseableInputView bottomInputCiv,
            Button bottomMoreActBtn,
            View spareView,
            RecyclerView contentDetailRv,
            SmartRefreshLayout contentDetailSrl
    ) {
        this.root = root;
        this.bottomActionGroup = bottomActionGroup;
        this.bottomBackNavBtn = bottomBackNavBtn;
        this.bottomCommentBtn = bottomCommentBtn;
        this.bottomILikeItBtn = bottomILikeItBtn;
        this.bottomInputCiv = bottomInputCiv;
        this.bottomMoreActBtn = bottomMoreActBtn;
        this.contentDetailRv = contentDetailRv;
        this.contentDetailSrl = contentDetailSrl;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The spare view is not kept, so the layout does not hold it. */
    public static DiaFragmentReadingBinding bind(View view) {
        // The root cast throws ClassCastException if view is not a ConstraintLayout. Any id absent
        // from the hierarchy makes findViewById return null, and that field stays null with no
        // check.
        return new DiaFragmentReadingBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_action_group),
                view.findViewById(R.id.bottom_back_nav_btn), view.findViewById(R.id.bottom_comment_btn),
                view.findViewById(R.id.bottom_i_like_it_btn), view.findViewById(R.id.bottom_input_civ),
                view.findViewById(R.id.bottom_more_act_btn), null, view.findViewById(R.id.content_detail_rv),
                view.findViewById(R.id.content_detail_srl));
    }
}
