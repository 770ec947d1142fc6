/*
 * Holds typed references to the views of one inflated layout, so callers look each view up once.
 * bind casts the root to ConstraintLayout and passes each found view to the constructor, which
 * stores it in a final field; getRoot returns that root.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.widget.NotSummaryDisplayView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentMatchDismissBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final NotSummaryDisplayView summaryView;

    /**
     * buttonDivider is dropped. firstButton and secondButton share a type, so their argument
     * positions decide which field each one lands in.
     */
    public NotFragmentMatchDismissBinding(ConstraintLayout root, Button firstButton, Button secondButton, View buttonDivider, NotSummaryDisplayView summaryView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.summaryView = summaryView;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentMatchDismissBinding bind(View view) {
        // The view found under bottom_back_nav_btn becomes firstButton and bottom_more_act_btn
        // becomes secondButton. An id absent under view leaves its field null, and a found view
        // that is not a Button throws ClassCastException in this call.
        return new NotFragmentMatchDismissBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn),
                view.findViewById(R.id.bottom_more_act_btn), null, view.findViewById(R.id.match_notepad_info_sdv));
    }
}
