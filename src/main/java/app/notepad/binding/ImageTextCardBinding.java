package app.notepad.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

public final class ImageTextCardBinding implements a_2 {
    public final ConstraintLayout root;

    public final ImageView iconImage;
    public final TextView titleText;
    public final ImageView arrowImage;

    /**
     * dividerView comes second but is not stored; iconImage, titleText and arrowImage follow it in
     * that exact order.
     */
    public ImageTextCardBinding(ConstraintLayout root, View dividerView, ImageView iconImage, TextView titleText, ImageView arrowImage) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
    }

    @Override
    public View b() { return root; }
}
