/*
 * Binds a layout whose FrameLayout root holds two buttons, a ScrollView and an EditText. bind
 * finds each by id under the root and the constructor stores them as final fields; getRoot returns
 * the root.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

/**
 * Every constructor argument is kept. scrollView and notepadNameEt are separate fields, so scrolling
 * and editing go through different references.
 */
public final class NotFragmentNamingCreateBinding implements ViewBinding {
    public final FrameLayout root;

    public final Button bottomNavBackBtn;
    public final ScrollView scrollView;
    public final EditText notepadNameEt;
    public final Button namingConfirmBtn;

    public NotFragmentNamingCreateBinding(FrameLayout root, Button bottomNavBackBtn, ScrollView scrollView, EditText notepadNameEt, Button namingConfirmBtn) {
        this.root = root;
        this.bottomNavBackBtn = bottomNavBackBtn;
        this.scrollView = scrollView;
        this.notepadNameEt = notepadNameEt;
        this.namingConfirmBtn = namingConfirmBtn;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentNamingCreateBinding bind(View view) {
        // Arguments follow the constructor order: bottom_nav_back_btn, scroll_view,
        // notepad_name_et, naming_confirm_btn. The root must be a FrameLayout or the cast throws,
        // and a missing id leaves its field null.
        return new NotFragmentNamingCreateBinding((FrameLayout) view, view.findViewById(R.id.bottom_nav_back_btn),
                view.findViewById(R.id.scroll_view), view.findViewById(R.id.notepad_name_et), view.findViewById(R.id.naming_confirm_btn));
    }
}
