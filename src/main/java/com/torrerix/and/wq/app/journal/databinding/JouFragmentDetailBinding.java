/*
 * Binds the journal detail screen under a FrameLayout root. The children are back, invite and
 * confirm buttons, two bottom ConstraintLayouts named editor and toolbar, a content RecyclerView
 * and an input. bind casts the root and finds the seven children by id, passing them in
 * constructor order, which is also the alphabetical order of their ids.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.journal.R;

/**
 * Has a FrameLayout root with two ConstraintLayouts, a RecyclerView, an EditText and three
 * buttons. Every argument is stored.
 */
public final class JouFragmentDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button jdBottomBackNavBtn;
    /**
     * jdBottomEditorCl and jdBottomToolbarCl share the ConstraintLayout type, so, like the
     * buttons, they are told apart only by position.
     */
    public final ConstraintLayout jdBottomEditorCl;
    public final Button jdBottomInviteBtn;
    public final ConstraintLayout jdBottomToolbarCl;
    public final RecyclerView jdContentRecyclerView;
    public final Button jdModifyConfirmBtn;
    public final EditText jdModifyInputEt;

    /**
     * jdBottomBackNavBtn, jdBottomInviteBtn and jdModifyConfirmBtn are all Buttons spread through this list. Callers must match this
     * order, because the types alone will not catch a swap.
     */
    public JouFragmentDetailBinding(FrameLayout root, Button jdBottomBackNavBtn,
                                ConstraintLayout jdBottomEditorCl, Button jdBottomInviteBtn, ConstraintLayout jdBottomToolbarCl,
                                RecyclerView jdContentRecyclerView, Button jdModifyConfirmBtn,
                                EditText jdModifyInputEt) {
        this.root = root;
        this.jdBottomBackNavBtn = jdBottomBackNavBtn;
        this.jdBottomEditorCl = jdBottomEditorCl;
        this.jdBottomInviteBtn = jdBottomInviteBtn;
        this.jdBottomToolbarCl = jdBottomToolbarCl;
        this.jdContentRecyclerView = jdContentRecyclerView;
        this.jdModifyConfirmBtn = jdModifyConfirmBtn;
        this.jdModifyInputEt = jdModifyInputEt;
    }

    // 返回根视图
    @Override
    public View getRoot() { return root; }

    /**
     * A missing id passes null unchecked, and a root that is not a FrameLayout throws
     * ClassCastException.
     */
    public static JouFragmentDetailBinding bind(View view) {
        return new JouFragmentDetailBinding((FrameLayout) view, view.findViewById(R.id.jd_bottom_back_nav_btn),
                view.findViewById(R.id.jd_bottom_editor_cl), view.findViewById(R.id.jd_bottom_invite_btn),
                view.findViewById(R.id.jd_bottom_toolbar_cl), view.findViewById(R.id.jd_content_recycler_view),
                view.findViewById(R.id.jd_modify_confirm_btn), view.findViewById(R.id.jd_modify_input_et));
    }
}
