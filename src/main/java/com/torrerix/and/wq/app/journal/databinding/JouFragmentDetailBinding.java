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
    public final Button bMeLog;
    public final ConstraintLayout clTop;
    public final Button bSend;
    public final ConstraintLayout clBottom;
    public final RecyclerView rvMeList;
    public final Button bMe;
    public final EditText etMe;

    /**
     * bMeLog, bSend and bMe are all Buttons spread through this list. Callers must match this
     * order, because the types alone will not catch a swap.
     */
    public JouFragmentDetailBinding(FrameLayout root, Button bMeLog,
                                ConstraintLayout clTop, Button bSend, ConstraintLayout clBottom,
                                RecyclerView rvMeList, Button bMe,
                                EditText etMe) {
        this.root = root;
        this.bMeLog = bMeLog;
        this.clTop = clTop;
        this.bSend = bSend;
        this.clBottom = clBottom;
        this.rvMeList = rvMeList;
        this.bMe = bMe;
        this.etMe = etMe;
    }

    // 返回根视图
    @Override
    public View getRoot() { return root; }

    public Button getJdBottomBackNavBtn() {
        return bMeLog;
    }

    public ConstraintLayout getJdBottomEditorCl() {
        return clTop;
    }

    public Button getJdBottomInviteBtn() {
        return bSend;
    }

    public ConstraintLayout getJdBottomToolbarCl() {
        return clBottom;
    }

    public RecyclerView getJdContentRecyclerView() {
        return rvMeList;
    }

    public Button getJdModifyConfirmBtn() {
        return bMe;
    }

    public EditText getJdModifyInputEt() {
        return etMe;
    }

    public static JouFragmentDetailBinding bind(View view) {
        return new JouFragmentDetailBinding((FrameLayout) view, view.findViewById(R.id.jd_bottom_back_nav_btn),
                view.findViewById(R.id.jd_bottom_editor_cl), view.findViewById(R.id.jd_bottom_invite_btn),
                view.findViewById(R.id.jd_bottom_toolbar_cl), view.findViewById(R.id.jd_content_recycler_view),
                view.findViewById(R.id.jd_modify_confirm_btn), view.findViewById(R.id.jd_modify_input_et));
    }
}
