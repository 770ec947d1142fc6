/*
 * Groups a root View with one TextView and one ImageView behind the ViewBinding interface.
 */
package app.notepad.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageLabelBinding implements ViewBinding {
    public final View root;

    public final TextView notepadNameTv;
    public final ImageView hasMatchUnreadIv;

    /**
     * Stores each reference exactly as passed, without checks; all fields are final, so the set is
     * fixed once built.
     */
    public ImageLabelBinding(View root, TextView notepadNameTv, ImageView hasMatchUnreadIv) {
        this.root = root;
        this.notepadNameTv = notepadNameTv;
        this.hasMatchUnreadIv = hasMatchUnreadIv;
    }

    @Override
    public View getRoot() { return root; }
}
