/*
 * Gives typed access to three buttons and a NotSummaryDisplayView of one inflated layout. bind
 * looks each view up by id under the given root, then the constructor keeps them in final fields;
 * getRoot returns the ConstraintLayout root.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.widget.NotSummaryDisplayView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentMatchRequestBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button bottomBackNavBtn;
    public final Button matchAgreeOrStateBtn;
    public final NotSummaryDisplayView matchApplicantInfoSdv;
    public final Button matchIgnoreBtn;

    /**
     * buttonDivider sits between bottomBackNavBtn and matchAgreeOrStateBtn and is discarded. The three Button
     * arguments share a type, so only position tells them apart.
     */
    public NotFragmentMatchRequestBinding(ConstraintLayout root, Button bottomBackNavBtn, View buttonDivider, Button matchAgreeOrStateBtn, NotSummaryDisplayView matchApplicantInfoSdv, Button matchIgnoreBtn) {
        this.root = root;
        this.bottomBackNavBtn = bottomBackNavBtn;
        this.matchAgreeOrStateBtn = matchAgreeOrStateBtn;
        this.matchApplicantInfoSdv = matchApplicantInfoSdv;
        this.matchIgnoreBtn = matchIgnoreBtn;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentMatchRequestBinding bind(View view) {
        // The null fills the buttonDivider slot, so the next findViewById result lines up with
        // matchAgreeOrStateBtn. Casting view to ConstraintLayout throws ClassCastException if the
        // root has another type, and any id absent under view leaves its field null.
        return new NotFragmentMatchRequestBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn), null,
                view.findViewById(R.id.match_agree_or_state_btn), view.findViewById(R.id.match_applicant_info_sdv),
                view.findViewById(R.id.match_ignore_btn));
    }
}
