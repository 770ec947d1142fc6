/*
 * Gives typed access to the views of a selection screen under a ConstraintLayout root: two
 * RecyclerViews, a cancel and a confirm button, two texts and a shadow view. bind looks up each
 * child by id and passes them in fixed order to the constructor. The constructor keeps eight of
 * the nine arguments as public final fields, and getRoot returns the root.
 */
package com.torrerix.and.wq.app.media.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.media.R;

/**
 * Fields are public and final. Nothing is null-checked, so a null argument surfaces only when that
 * field is used.
 */
public final class MedFragmentCommonSelectBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout, and the value getRoot returns.
     */
    public final ConstraintLayout root;
    /**
     * Typed only as View, so any widget found under alpha_bucket_shadow is accepted without a cast
     * failure.
     */
    public final View alphaBucketShadow;
    public final RecyclerView bucketItemStageRv;
    public final Button cancelSelectionBtn;
    public final TextView countLimitHintTv;
    public final TextView curBucketNameTv;
    public final RecyclerView optionItemStageRv;
    public final Button selectionConfirmBtn;

    /**
     * Two RecyclerViews, two Buttons and two TextViews are passed by position. Swapping either
     * member of a pair compiles but binds the wrong view.
     */
    public MedFragmentCommonSelectBinding(
            ConstraintLayout root,
            View alphaBucketShadow,
            RecyclerView bucketItemStageRv,
            Button cancelSelectionBtn,
            TextView countLimitHintTv,
            TextView curBucketNameTv,
            RecyclerView optionItemStageRv,
            Button selectionConfirmBtn,
            View spareView
    ) {
        // spareView, the last argument, is not stored; bind still looks up spare_view for it, and
        // the result is dropped.
        this.root = root;
        this.alphaBucketShadow = alphaBucketShadow;
        this.bucketItemStageRv = bucketItemStageRv;
        this.cancelSelectionBtn = cancelSelectionBtn;
        this.countLimitHintTv = countLimitHintTv;
        this.curBucketNameTv = curBucketNameTv;
        this.optionItemStageRv = optionItemStageRv;
        this.selectionConfirmBtn = selectionConfirmBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * If v is not a ConstraintLayout the cast throws ClassCastException; a missing id gives null
     * from findViewById, which is stored as is.
     */
    public static MedFragmentCommonSelectBinding bind(View v) {
        return new MedFragmentCommonSelectBinding((ConstraintLayout) v, v.findViewById(R.id.alpha_bucket_shadow),
                v.findViewById(R.id.bucket_item_stage_rv), v.findViewById(R.id.cancel_selection_btn),
                v.findViewById(R.id.count_limit_hint_tv), v.findViewById(R.id.cur_bucket_name_tv),
                v.findViewById(R.id.option_item_stage_rv), v.findViewById(R.id.selection_confirm_btn),
                v.findViewById(R.id.spare_view));
    }
}
