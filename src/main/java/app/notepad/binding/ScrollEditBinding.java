package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import m.z.a_2;

/**
 * Every constructor argument is kept. scrollView and contentEdit are separate fields, so scrolling
 * and editing go through different references.
 */
public final class ScrollEditBinding implements a_2 {
    public final FrameLayout root;

    public final Button backButton;
    public final ScrollView scrollView;
    public final EditText contentEdit;
    public final Button saveButton;

    public ScrollEditBinding(FrameLayout root, Button backButton, ScrollView scrollView, EditText contentEdit, Button saveButton) {
        this.root = root;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.contentEdit = contentEdit;
        this.saveButton = saveButton;
    }

    @Override
    public View b() { return root; }
}
