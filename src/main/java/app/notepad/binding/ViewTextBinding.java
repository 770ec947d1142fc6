package app.notepad.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Plain View root with one title text; getRoot() returns that root.
 */
public final class ViewTextBinding implements ViewBinding {
    public final View root;

    public final TextView titleText;

    public ViewTextBinding(View root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() { return root; }
}
