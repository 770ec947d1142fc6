package app.ui.diary.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import m.z.a_2;

/**
 * Holds the root frame and its single label; b() hands back the root frame.
 */
public final class FrameTitleBinding implements a_2 {
    public final FrameLayout root;

    public final TextView label;

    public FrameTitleBinding(FrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View b() { return root; }
}
