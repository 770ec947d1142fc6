package app.ui.bind.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final. Nothing is null-checked, so a null argument surfaces only when that
 * field is used.
 */
public final class ListDetailBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final View dividerView;
    public final RecyclerView primaryList;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView secondaryList;
    public final Button footerButton;

    /**
     * Two RecyclerViews, two Buttons and two TextViews are passed by position. Swapping either
     * member of a pair compiles but binds the wrong view.
     */
    public ListDetailBinding(
            ConstraintLayout root,
            View dividerView,
            RecyclerView primaryList,
            Button actionButton,
            TextView titleText,
            TextView subtitleText,
            RecyclerView secondaryList,
            Button footerButton,
            View spareView
    ) {
        this.root = root;
        this.dividerView = dividerView;
        this.primaryList = primaryList;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.secondaryList = secondaryList;
        this.footerButton = footerButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
