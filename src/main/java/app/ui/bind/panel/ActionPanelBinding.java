package app.ui.bind.panel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one action panel. Every field is final and is set once
 * in the constructor.
 */
public final class ActionPanelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final TextView titleText;

    /**
     * All six buttons share one type, so swapped arguments still compile but point fields at the
     * wrong buttons.
     */
    public ActionPanelBinding(
            ConstraintLayout root,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            Button fourthButton,
            Button fifthButton,
            Button sixthButton,
            TextView titleText
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
