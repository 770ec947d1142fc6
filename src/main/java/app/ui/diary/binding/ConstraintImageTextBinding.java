package app.ui.diary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

public final class ConstraintImageTextBinding implements a_2 {
    public final ConstraintLayout root;

    public final TextView nameText;
    public final TextView detailText;

    /**
     * coverImage and subtitleText are accepted but not stored, so only nameText and detailText can
     * be reached from here.
     */
    public ConstraintImageTextBinding(ConstraintLayout root, ImageView coverImage, TextView subtitleText, TextView nameText, TextView detailText) {
        this.root = root;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @Override
    public View b() { return root; }
}
