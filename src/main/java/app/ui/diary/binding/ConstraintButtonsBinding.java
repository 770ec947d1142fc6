package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * Six child views stay reachable besides root; b() returns root.
 */
public final class ConstraintButtonsBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button closeButton;
    public final TextView titleText;
    public final Button addButton;
    public final Button editButton;
    public final TextView priceText;
    public final TextView noteText;

    /**
     * footerDivider and priceIcon are dropped, and the priceLabel argument is stored as noteText.
     * No field is named priceLabel.
     */
    public ConstraintButtonsBinding(ConstraintLayout root, Button closeButton, TextView titleText, View footerDivider, Button addButton, Button editButton, TextView priceText, ImageView priceIcon, TextView priceLabel) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.addButton = addButton;
        this.editButton = editButton;
        this.priceText = priceText;
        this.noteText = priceLabel;
    }

    @Override
    public View b() { return root; }
}
