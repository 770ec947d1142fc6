package app.ui.bind.screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

/**
 * References are stored as given, with no null checks, so a null view only fails later, when that
 * field is used.
 */
public final class PagerScreenBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView iconImage;
    public final TextView messageText;
    public final Button actionButton;
    public final Group contentGroup;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Buttons and TextViews each appear more than once in this list. A misplaced argument compiles
     * silently and binds a field to the wrong view.
     */
    public PagerScreenBinding(
            ConstraintLayout root,
            ImageView spareImage,
            ViewPager2 pager,
            TextView titleText,
            Button firstButton,
            Button secondButton,
            ImageView iconImage,
            TextView messageText,
            Button actionButton,
            Group contentGroup,
            SwipeRefreshLayout refreshLayout,
            View spareView
    ) {
        this.root = root;
        this.pager = pager;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
