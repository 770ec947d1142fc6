/*
 * Holds a screen's back button, a closeable input view and a RecyclerView under a ConstraintLayout
 * root. bind looks up these three by id and passes null for the inputDivider slot. The constructor
 * stores the other three as public final fields.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

public final class NotFragmentDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button bottomBackNavBtn;
    public final CloseableInputView bottomInputCiv;
    public final RecyclerView notepadRecyclerView;

    /**
     * inputDivider sits between bottomBackNavBtn and bottomInputCiv in the argument list and is discarded.
     * The other three child views are kept.
     */
    public NotFragmentDetailBinding(ConstraintLayout root, Button bottomBackNavBtn, View inputDivider, CloseableInputView bottomInputCiv, RecyclerView notepadRecyclerView) {
        this.root = root;
        this.bottomBackNavBtn = bottomBackNavBtn;
        this.bottomInputCiv = bottomInputCiv;
        this.notepadRecyclerView = notepadRecyclerView;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentDetailBinding bind(View view) {
        // A root that is not a ConstraintLayout makes the cast throw. A missing id gives null,
        // which is stored and fails only on first use.
        return new NotFragmentDetailBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn), null,
                view.findViewById(R.id.bottom_input_civ), view.findViewById(R.id.notepad_recycler_view));
    }
}
