/*
 * Inflates the host layout and keeps its root, an inner content layout and the fragment container.
 * inflate is the only factory: it builds the view tree first and then looks up both children by id
 * under the new root.
 */
package app.ui.bind.screen;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.R;

public final class FragmentHostBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final FragmentContainerView fragmentContainer;

    public FragmentHostBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            FragmentContainerView fragmentContainer
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the tree detached, so the caller must
        // attach getRoot() to a window or parent itself.
        View view = inflater.inflate(R.layout.app_activity_host, null, false);
        return new FragmentHostBinding((ConstraintLayout) view, view.findViewById(R.id.content_layout),
                view.findViewById(R.id.fragment_container));
    }
}
