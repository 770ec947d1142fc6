/*
 * Holds the four child views of a list row whose root is a ConstraintLayout. There is no bind or
 * inflate here, so callers look the views up themselves and pass them to the constructor.
 */
package com.torrerix.and.wq.app.media.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MedPickerListItemBucketBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView bucketName;
    public final ImageView checkedMark;
    public final ImageView coverThumb;
    public final TextView itemCount;

    /**
     * Both images and both text views share types. Argument position alone decides checkedMark
     * versus coverThumb and bucketName versus itemCount.
     */
    public MedPickerListItemBucketBinding(
            ConstraintLayout root,
            TextView bucketName,
            ImageView checkedMark,
            ImageView coverThumb,
            TextView itemCount
    ) {
        // Each argument is stored as given, with no null check, so the caller supplying the views
        // decides what ends up in each field.
        this.root = root;
        this.bucketName = bucketName;
        this.checkedMark = checkedMark;
        this.coverThumb = coverThumb;
        this.itemCount = itemCount;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
