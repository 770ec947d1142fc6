package app.ui.bind.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root and one label. getRoot returns the root as a plain View.
 */
public final class LinearLabelBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView labelText;

    public LinearLabelBinding(
            LinearLayout root,
            TextView labelText
    ) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
