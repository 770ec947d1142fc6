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

    public final Button closeButton;
    public final CloseableInputView inputView;
    public final RecyclerView listView;

    /**
     * inputDivider sits between closeButton and inputView in the argument list and is discarded.
     * The other three child views are kept.
     */
    public NotFragmentDetailBinding(ConstraintLayout root, Button closeButton, View inputDivider, CloseableInputView inputView, RecyclerView listView) {
        this.root = root;
        this.closeButton = closeButton;
        this.inputView = inputView;
        this.listView = listView;
    }

    @Override
    public View getRoot() { return root; }

    public Button getBottomBackNavBtn() {
        return closeButton;
    }

    public CloseableInputView getBottomInputCiv() {
        return inputView;
    }

    public RecyclerView getNotepadRecyclerView() {
        return listView;
    }

    public static NotFragmentDetailBinding bind(View view) {
        return new NotFragmentDetailBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn), null,
                view.findViewById(R.id.bottom_input_civ), view.findViewById(R.id.notepad_recycler_view));
    }
}
