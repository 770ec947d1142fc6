package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.diary.R;

/**
 * Fields are final, so the binding cannot be repointed at a new view tree after construction.
 */
public final class DiaFragmentReportBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button closeButton;
    public final EditText noteEditor;
    public final ScrollView scrollView;
    public final Button saveButton;

    /**
     * closeButton and saveButton share a type. Swapping them compiles but points each field at the
     * other button.
     */
    public DiaFragmentReportBinding(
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

    public Button getReportCancelBtn() {
        return closeButton;
    }

    public EditText getReportContentInputEt() {
        return noteEditor;
    }

    public ScrollView getReportContentScrollV() {
        return scrollView;
    }

    public Button getReportSendBtn() {
        return saveButton;
    }

    /** The spare view is not kept, so the layout does not hold it. */
    public static DiaFragmentReportBinding bind(View view) {
        return new DiaFragmentReportBinding((ConstraintLayout) view, view.findViewById(R.id.report_cancel_btn),
                view.findViewById(R.id.report_content_input_et), view.findViewById(R.id.report_content_scroll_v),
                view.findViewById(R.id.report_send_btn), null);
    }
}
