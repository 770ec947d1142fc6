package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

public final class RefreshRecyclerBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView statusText;

    /**
     * headerDivider and statusDivider are discarded, and statusText is the only text view kept.
     * firstButton and secondButton share a type, so their order matters.
     */
    public RefreshRecyclerBinding(ConstraintLayout root, Button firstButton, Button secondButton, View headerDivider, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView statusText, View statusDivider) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }

    @Override
    public View b() { return root; }
}
