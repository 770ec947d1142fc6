package app.ui.bind.editor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are final, so the binding cannot be repointed at a new view tree after construction.
 */
public final class NoteEditBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button closeButton;
    public final EditText noteEditor;
    public final ScrollView scrollView;
    public final Button saveButton;

    /**
     * closeButton and saveButton share a type. Swapping them compiles but points each field at the
     * other button.
     */
    public NoteEditBinding(
            ConstraintLayout root,
            Button closeButton,
            EditText noteEditor,
            ScrollView scrollView,
            Button saveButton,
            View spareView
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.noteEditor = noteEditor;
        this.scrollView = scrollView;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
