package app.ui.bind.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView titleText;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView captionText;

    /**
     * Both images and both text views share types. Argument position alone decides firstImage
     * versus secondImage and titleText versus captionText.
     */
    public ImageItemBinding(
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
}
