package com.torrerix.and.wq.app.media.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MedPickerListItemBucketBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView titleText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView captionText;

    /**
     * Both images and both text views share types. Argument position alone decides firstImage
     * versus secondImage and titleText versus captionText.
     */
    public MedPickerListItemBucketBinding(
            ConstraintLayout root,
            TextView titleText,
            ImageView firstImage,
            ImageView secondImage,
            TextView captionText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.captionText = captionText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public TextView getBucketName() {
        return titleText;
    }

    public ImageView getCheckedMark() {
        return firstImage;
    }

    public ImageView getCoverThumb() {
        return secondImage;
    }

    public TextView getItemCount() {
        return captionText;
    }
}
