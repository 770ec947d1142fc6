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

    public final ConstraintLayout root;
    public final View dividerView;
    public final RecyclerView primaryList;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView secondaryList;
    public final Button footerButton;

    /**
     * Two RecyclerViews, two Buttons and two TextViews are passed by position. Swapping either
     * member of a pair compiles but binds the wrong view.
     */
    public MedFragmentCommonSelectBinding(
            ConstraintLayout root,
            View dividerView,
            RecyclerView primaryList,
            Button actionButton,
            TextView titleText,
            TextView subtitleText,
            RecyclerView secondaryList,
            Button footerButton,
            View spareView
    ) {
        this.root = root;
        this.dividerView = dividerView;
        this.primaryList = primaryList;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryList = secondaryList;
        this.footerButton = footerButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public View getAlphaBucketShadow() {
        return dividerView;
    }

    public RecyclerView getBucketItemStageRv() {
        return primaryList;
    }

    public Button getCancelSelectionBtn() {
        return actionButton;
    }

    public TextView getCountLimitHintTv() {
        return titleText;
    }

    public TextView getCurBucketNameTv() {
        return subtitleText;
    }

    public RecyclerView getOptionItemStageRv() {
        return secondaryList;
    }

    public Button getSelectionConfirmBtn() {
        return footerButton;
    }

    public static MedFragmentCommonSelectBinding bind(View v) {
        return new MedFragmentCommonSelectBinding((ConstraintLayout) v, v.findViewById(R.id.alpha_bucket_shadow),
                v.findViewById(R.id.bucket_item_stage_rv), v.findViewById(R.id.cancel_selection_btn),
                v.findViewById(R.id.count_limit_hint_tv), v.findViewById(R.id.cur_bucket_name_tv),
                v.findViewById(R.id.option_item_stage_rv), v.findViewById(R.id.selection_confirm_btn),
                v.findViewById(R.id.spare_view));
    }
}
