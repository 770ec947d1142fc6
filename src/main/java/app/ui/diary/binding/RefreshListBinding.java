package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

public final class RefreshListBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button actionButton;
    public final RecyclerView contentList;
    public final SmartRefreshLayout pullRefresh;

    /**
     * titleDivider and topSpacer are dropped. Only actionButton, contentList and pullRefresh
     * remain, each passed in separately rather than looked up from another.
     */
    public RefreshListBinding(ConstraintLayout root, Button actionButton, View titleDivider, RecyclerView contentList, SmartRefreshLayout pullRefresh, View topSpacer) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentList = contentList;
        this.pullRefresh = pullRefresh;
    }

    @Override
    public View b() { return root; }
}
