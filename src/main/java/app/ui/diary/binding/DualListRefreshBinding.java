package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

/**
 * firstList and secondList are both RecyclerViews; keep them distinct when setting adapters.
 */
public final class DualListRefreshBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button topButton;
    public final Button bottomButton;
    public final TextView infoText;
    public final RecyclerView firstList;
    public final LinearLayout tabLayout;
    public final RecyclerView secondList;
    public final TextView emptyText;
    public final SmartRefreshLayout swipeRefresh;

    /**
     * topDivider and stateDivider are discarded; the other nine arguments map one-to-one onto
     * fields. topButton/bottomButton and firstList/secondList have identical types, so a
     * transposed argument still compiles.
     */
    public DualListRefreshBinding(ConstraintLayout root, Button topButton, View topDivider, Button bottomButton, TextView infoText, RecyclerView firstList, LinearLayout tabLayout, RecyclerView secondList, TextView emptyText, SmartRefreshLayout swipeRefresh, View stateDivider) {
        this.root = root;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.infoText = infoText;
        this.firstList = firstList;
        this.tabLayout = tabLayout;
        this.secondList = secondList;
        this.emptyText = emptyText;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View b() { return root; }
}
