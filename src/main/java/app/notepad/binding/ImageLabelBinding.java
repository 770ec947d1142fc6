package app.notepad.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import m.z.a_2;

public final class ImageLabelBinding implements a_2 {
    public final View root;

    public final TextView labelText;
    public final ImageView iconImage;

    /**
     * root is a plain View. The label is passed before the icon.
     */
    public ImageLabelBinding(View root, TextView labelText, ImageView iconImage) {
        this.root = root;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    public View b() { return root; }
}
