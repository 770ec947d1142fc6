package app.ui.bind.list;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {

    public final FrameLayout root;
    public final TextView labelText;
    public final CheckedTextView checkedText;
    public final ImageView iconImage;

    /**
     * A CheckedTextView is also a TextView, so it compiles in the labelText slot too. Only
     * position tells the two apart.
     */
    public CheckableItemBinding(
            FrameLayout root,
            TextView labelText,
            CheckedTextView checkedText,
            ImageView iconImage
    ) {
        this.root = root;
        this.labelText = labelText;
        this.checkedText = checkedText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
