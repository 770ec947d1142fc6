/*
 * Inflates and binds a comment list row: a ConstraintLayout root holding a foreground
 * ConstraintLayout, comment, time and nickname labels, and delete and report labels. inflate
 * builds the view from R.layout.dia_reading_item_li_comment, then resolves each child by id into
 * the constructor.
 */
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
    public final TextView bgDeleteTv;
    public final TextView bgReportTv;
    public final ConstraintLayout commentForeVgCl;
    public final TextView commentTxtTv;
    public final TextView createdTimeTv;
    public final TextView userNicknameTv;

    /**
     * root and commentForeVgCl share the ConstraintLayout type, and the five labels share TextView, so
     * argument order alone decides which view each field refers to.
     */
    public DiaReadingItemLiCommentBinding(
            ConstraintLayout root,
            TextView bgDeleteTv,
            TextView bgReportTv,
            ConstraintLayout spareLayout,
            ConstraintLayout commentForeVgCl,
            TextView commentTxtTv,
            TextView createdTimeTv,
            TextView userNicknameTv
    ) {
        this.root = root;
        this.bgDeleteTv = bgDeleteTv;
        this.bgReportTv = bgReportTv;
        this.commentForeVgCl = commentForeVgCl;
        this.commentTxtTv = commentTxtTv;
        this.createdTimeTv = createdTimeTv;
        this.userNicknameTv = userNicknameTv;
    }

    /**
     * Returns root, never commentForeVgCl.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /** The spare layout is not kept, so the layout does not hold it. */
    public static DiaReadingItemLiCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the inflated
        // row, so the cast and the id lookups below act on parent.
        View view = inflater.inflate(R.layout.dia_reading_item_li_comment, parent, attachToParent);
        // The null goes into the fourth slot, spareLayout. Moving it would shift
        // comment_fore_vg_cl and the labels after it into the wrong parameters.
        return new DiaReadingItemLiCommentBinding((ConstraintLayout) view, view.findViewById(R.id.bg_delete_tv),
                view.findViewById(R.id.bg_report_tv), null, view.findViewById(R.id.comment_fore_vg_cl),
                view.findViewById(R.id.comment_txt_tv), view.findViewById(R.id.created_time_tv),
                view.findViewById(R.id.user_nickname_tv));
    }
}
