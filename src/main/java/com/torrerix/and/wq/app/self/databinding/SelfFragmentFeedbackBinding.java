/*
 * Holds the feedback screen's views so the screen can reach them after inflation: bind() looks
 * each one up under the root by id and hands them to the constructor in order.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * Exposes the refresh container, its list, the text input and two buttons; getRoot() returns the root.
 */
public final class SelfFragmentFeedbackBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button cancelNavBackBtn;
    public final SmartRefreshLayout fbRecordPagerSrl;
    public final RecyclerView fbRecordStageRv;
    public final EditText inputEt;
    public final Button sendBtn;

    /**
     * Of the nine arguments, inputBar, inputLabel and inputDivider are not stored; these second,
     * eighth and ninth slots are the ones bind() fills with null. Each kept argument is stored as
     * given, so a missing view becomes a null field.
     */
    public SelfFragmentFeedbackBinding(ConstraintLayout root, RelativeLayout inputBar, Button cancelNavBackBtn, SmartRefreshLayout fbRecordPagerSrl, RecyclerView fbRecordStageRv, EditText inputEt, Button sendBtn, TextView inputLabel, View inputDivider) {
        this.root = root;
        this.cancelNavBackBtn = cancelNavBackBtn;
        this.fbRecordPagerSrl = fbRecordPagerSrl;
        this.fbRecordStageRv = fbRecordStageRv;
        this.inputEt = inputEt;
        this.sendBtn = sendBtn;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentFeedbackBinding bind(View view) {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new SelfFragmentFeedbackBinding((ConstraintLayout) view, null, view.findViewById(R.id.cancel_nav_back_btn), view.findViewById(R.id.fb_record_pager_srl), view.findViewById(R.id.fb_record_stage_rv), view.findViewById(R.id.input_et), view.findViewById(R.id.send_btn), null, null);
    }
}
