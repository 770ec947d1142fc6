package app.ui.bind.screen;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * refreshLayout is a SmartRefreshLayout from a third-party library, not the AndroidX
 * SwipeRefreshLayout that PagerScreenBinding uses.
 */
public final class RefreshListBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(
            ConstraintLayout root, Button actionButton, View spareView,
            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View spareView1) {
        this.root = root;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
