package app.notepad.binding;

import android.view.View;
import android.widget.TextView;

import m.z.a_2;

/**
 * Plain View root with one title text; b() returns that root.
 */
public final class ViewTextBinding implements a_2 {
    public final View root;

    public final TextView titleText;

    public ViewTextBinding(View root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public View b() { return root; }
}
