package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import m.z.a_2;

/**
 * Wraps a frame root with one action button; b() returns that frame.
 */
public final class FrameButtonBinding implements a_2 {
    public final FrameLayout root;

    public final Button actionButton;

    public FrameButtonBinding(FrameLayout root, Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public View b() { return root; }
}
