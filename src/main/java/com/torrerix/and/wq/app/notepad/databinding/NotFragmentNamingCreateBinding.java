package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

/**
 * Every constructor argument is kept. scrollView and contentEdit are separate fields, so scrolling
 * and editing go through different references.
 */
public final class NotFragmentNamingCreateBinding implements ViewBinding {
    public final FrameLayout root;

    public final Button backButton;
    public final ScrollView scrollView;
    public final EditText contentEdit;
    public final Button saveButton;

    public NotFragmentNamingCreateBinding(FrameLayout root, Button backButton, ScrollView scrollView, EditText contentEdit, Button saveButton) {
        this.root = root;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.contentEdit = contentEdit;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() { return root; }

    public Button getBottomNavBackBtn() {
        return backButton;
    }

    public EditText getNotepadNameEt() {
        return contentEdit;
    }

    public Button getNamingConfirmBtn() {
        return saveButton;
    }

    public static NotFragmentNamingCreateBinding bind(View view) {
        return new NotFragmentNamingCreateBinding((FrameLayout) view, view.findViewById(R.id.bottom_nav_back_btn),
                view.findViewById(R.id.scroll_view), view.findViewById(R.id.notepad_name_et), view.findViewById(R.id.naming_confirm_btn));
    }
}
