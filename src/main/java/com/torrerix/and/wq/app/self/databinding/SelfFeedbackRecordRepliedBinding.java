package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.self.R;

public final class SelfFeedbackRecordRepliedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView content;
    public final TextView formatTime;

    /**
     * coverImage and subtitleText are accepted but not stored, so only content and formatTime can
     * be reached from here.
     */
    public SelfFeedbackRecordRepliedBinding(ConstraintLayout root, ImageView coverImage, TextView subtitleText, TextView content, TextView formatTime) {
        this.root = root;
        this.content = content;
        this.formatTime = formatTime;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFeedbackRecordRepliedBinding bind(View view) {
        return new SelfFeedbackRecordRepliedBinding((ConstraintLayout) view, null, null, view.findViewById(R.id.content), view.findViewById(R.id.format_time));
    }

    public static SelfFeedbackRecordRepliedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.self_feedback_record_replied, parent, attachToParent));
    }
}
