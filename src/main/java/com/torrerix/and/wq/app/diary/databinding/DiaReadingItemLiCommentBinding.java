package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.diary.R;

public final class DiaReadingItemLiCommentBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ConstraintLayout infoLayout;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;

    /**
     * root and infoLayout share the ConstraintLayout type, and the five labels share TextView, so
     * argument order alone decides which view each field refers to.
     */
    public DiaReadingItemLiCommentBinding(
            ConstraintLayout root,
            TextView firstLabel,
            TextView secondLabel,
            ConstraintLayout spareLayout,
            ConstraintLayout infoLayout,
            TextView thirdLabel,
            TextView fourthLabel,
            TextView fifthLabel
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.infoLayout = infoLayout;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    /**
     * Returns root, never infoLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public TextView getBgDeleteTv() {
        return firstLabel;
    }

    public TextView getBgReportTv() {
        return secondLabel;
    }

    public ConstraintLayout getCommentForeVgCl() {
        return infoLayout;
    }

    public TextView getCommentTxtTv() {
        return thirdLabel;
    }

    public TextView getCreatedTimeTv() {
        return fourthLabel;
    }

    public TextView getUserNicknameTv() {
        return fifthLabel;
    }

    /** The spare layout is not kept, so the layout does not hold it. */
    public static DiaReadingItemLiCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dia_reading_item_li_comment, parent, attachToParent);
        return new DiaReadingItemLiCommentBinding((ConstraintLayout) view, view.findViewById(R.id.bg_delete_tv),
                view.findViewById(R.id.bg_report_tv), null, view.findViewById(R.id.comment_fore_vg_cl),
                view.findViewById(R.id.comment_txt_tv), view.findViewById(R.id.created_time_tv),
                view.findViewById(R.id.user_nickname_tv));
    }
}
