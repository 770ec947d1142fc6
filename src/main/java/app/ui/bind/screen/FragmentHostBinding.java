package app.ui.bind.screen;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final FragmentContainerView fragmentContainer;

    /**
     * Both layouts are ConstraintLayout, so root and contentLayout can be swapped at a call site
     * without a compile error.
     */
    public FragmentHostBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            FragmentContainerView fragmentContainer
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Returns root, never contentLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
