/*
 * Binds a layout with a ConstraintLayout root and two TextViews found under the ids content and
 * format_time. inflate creates the view from the layout resource and hands it to bind, which looks
 * both text views up and builds the binding.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.self.R;

/**
 * Keeps the root layout and two text views. All three are set at construction and never
 * reassigned.
 */
public final class SelfFeedbackRecordPostedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView content;
    public final TextView formatTime;

    public SelfFeedbackRecordPostedBinding(ConstraintLayout root, TextView content, TextView formatTime) {
        this.root = root;
        this.content = content;
        this.formatTime = formatTime;
    }

    @Override
    public View getRoot() { return root; }

    public static SelfFeedbackRecordPostedBinding bind(View view) {
        // A missing id leaves its field null, while a found view that is not a TextView throws
        // ClassCastException here.
        return new SelfFeedbackRecordPostedBinding((ConstraintLayout) view, view.findViewById(R.id.content), view.findViewById(R.id.format_time));
    }

    public static SelfFeedbackRecordPostedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.self_feedback_record_posted, parent, attachToParent));
    }
}
