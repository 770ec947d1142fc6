/*
 * Binds a report form rooted in a ConstraintLayout that holds an EditText, a ScrollView, and
 * cancel and send buttons. bind finds each child by id under the root and passes them to the
 * constructor, with null for the trailing spareView slot. getRoot returns the root it was given.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.diary.R;

public final class DiaFragmentReportBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button reportCancelBtn;
    public final EditText reportContentInputEt;
    public final ScrollView reportContentScrollV;
    public final Button reportSendBtn;

    /**
     * reportCancelBtn and reportSendBtn share a type. Swapping them compiles but points each field at the
     * other button.
     */
    public DiaFragmentReportBinding(
            ConstraintLayout root,
            Button reportCancelBtn,
            EditText reportContentInputEt,
            ScrollView reportContentScrollV,
            Button reportSendBtn,
            View spareView
    ) {
        this.root = root;
        this.reportCancelBtn = reportCancelBtn;
        this.reportContentInputEt = reportContentInputEt;
        this.reportContentScrollV = reportContentScrollV;
        this.reportSendBtn = reportSendBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The spare view is not kept, so the layout does not hold it. */
    public static DiaFragmentReportBinding bind(View view) {
        // The cast throws ClassCastException unless view is a ConstraintLayout. findViewById
        // yields null for an id absent from the layout, and that null is kept in the field
        // unchecked.
        return new DiaFragmentReportBinding((ConstraintLayout) view, view.findViewById(R.id.report_cancel_btn),
                view.findViewById(R.id.report_content_input_et), view.findViewById(R.id.report_content_scroll_v),
                view.findViewById(R.id.report_send_btn), null);
    }
}
