package app.ui.bind.editor;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeButtonBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * The three buttons are interchangeable by type. Only argument order decides which view
     * firstButton, secondButton and thirdButton point to.
     */
    public ThreeButtonBinding(
            ConstraintLayout root,
            Button firstButton,
            Button secondButton,
            Button thirdButton
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
