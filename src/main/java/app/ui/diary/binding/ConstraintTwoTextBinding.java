package app.ui.diary.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * Keeps the root layout and two text views. All three are set at construction and never
 * reassigned.
 */
public final class ConstraintTwoTextBinding implements a_2 {
    public final ConstraintLayout root;

    public final TextView titleText;
    public final TextView subtitleText;

    public ConstraintTwoTextBinding(ConstraintLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View b() { return root; }
}
