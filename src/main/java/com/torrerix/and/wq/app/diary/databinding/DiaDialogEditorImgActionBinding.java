/*
 * Inflates dia_dialog_editor_img_action and keeps typed references to its ConstraintLayout root
 * and three buttons, each found by id.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.diary.R;

public final class DiaDialogEditorImgActionBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button cancelBtn;
    public final Button deleteBtn;
    public final Button retryBtn;

    /**
     * The three buttons are interchangeable by type. Only argument order decides which view
     * cancelBtn, deleteBtn and retryBtn point to.
     */
    public DiaDialogEditorImgActionBinding(
            ConstraintLayout root,
            Button cancelBtn,
            Button deleteBtn,
            Button retryBtn
    ) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.deleteBtn = deleteBtn;
        this.retryBtn = retryBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Its signature fits RecordViewHolder's inflate parameter, which passes false. With
     * attachToParent true, LayoutInflater returns the parent rather than the new root, so the cast
     * and lookups would apply to the parent.
     */
    public static DiaDialogEditorImgActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dia_dialog_editor_img_action, parent, attachToParent);
        // findViewById returns null for an id the layout lacks, and that null is stored unchecked.
        return new DiaDialogEditorImgActionBinding((ConstraintLayout) view, view.findViewById(R.id.cancel_btn),
                view.findViewById(R.id.delete_btn), view.findViewById(R.id.retry_btn));
    }
}
