package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import m.z.a_2;

public final class GridListBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button backButton;
    public final TextView headerText;
    public final GridRecyclerView gridView;
    public final Button leftButton;
    public final Button rightButton;

    /**
     * headerDivider, frameLayout and topSpacer are discarded. frameLayout is typed as a plain
     * View, so any view fits there. backButton, leftButton and rightButton share one type, so
     * their order matters.
     */
    public GridListBinding(ConstraintLayout root, Button backButton, TextView headerText, View headerDivider, GridRecyclerView gridView, View frameLayout, View topSpacer, Button leftButton, Button rightButton) {
        this.root = root;
        this.backButton = backButton;
        this.headerText = headerText;
        this.gridView = gridView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public View b() { return root; }
}
