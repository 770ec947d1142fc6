package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.widget.NotSummaryDisplayView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentMatchRequestBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button topButton;
    public final Button bottomButton;
    public final NotSummaryDisplayView summaryView;
    public final Button actionButton;

    /**
     * buttonDivider sits between topButton and bottomButton and is discarded. The three Button
     * arguments share a type, so only position tells them apart.
     */
    public NotFragmentMatchRequestBinding(ConstraintLayout root, Button topButton, View buttonDivider, Button bottomButton, NotSummaryDisplayView summaryView, Button actionButton) {
        this.root = root;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.summaryView = summaryView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() { return root; }

    public Button getBottomBackNavBtn() {
        return topButton;
    }

    public Button getMatchAgreeOrStateBtn() {
        return bottomButton;
    }

    public NotSummaryDisplayView getMatchApplicantInfoSdv() {
        return summaryView;
    }

    public Button getMatchIgnoreBtn() {
        return actionButton;
    }

    public static NotFragmentMatchRequestBinding bind(View view) {
        return new NotFragmentMatchRequestBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn), null,
                view.findViewById(R.id.match_agree_or_state_btn), view.findViewById(R.id.match_applicant_info_sdv),
                view.findViewById(R.id.match_ignore_btn));
    }
}
