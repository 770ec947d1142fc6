package app.ui.bind.editor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailHeaderBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ConstraintLayout infoLayout;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;

    /**
     * root and infoLayout share the ConstraintLayout type, and the five labels share TextView, so
     * argument order alone decides which view each field refers to.
     */
    public DetailHeaderBinding(
            ConstraintLayout root,
            TextView firstLabel,
            TextView secondLabel,
            ConstraintLayout spareLayout,
            ConstraintLayout infoLayout,
            TextView thirdLabel,
            TextView fourthLabel,
            TextView fifthLabel
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.infoLayout = infoLayout;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    /**
     * Returns root, never infoLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
