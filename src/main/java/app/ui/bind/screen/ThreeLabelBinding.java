package app.ui.bind.screen;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeLabelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * The three labels share one type, so argument order alone decides which view each field
     * refers to.
     */
    public ThreeLabelBinding(
            ConstraintLayout root,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
