package app.ui.diary.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

/**
 * Exposes the refresh container, its list, the text input and two buttons; b() returns the root.
 */
public final class RefreshListInputBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button confirmButton;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView listView;
    public final EditText inputEdit;
    public final Button sendButton;

    /**
     * Of the nine arguments, inputBar, inputLabel and inputDivider are dropped. Callers must still
     * pass all nine in this order.
     */
    public RefreshListInputBinding(ConstraintLayout root, RelativeLayout inputBar, Button confirmButton, SmartRefreshLayout refreshLayout, RecyclerView listView, EditText inputEdit, Button sendButton, TextView inputLabel, View inputDivider) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
    }

    @Override
    public View b() { return root; }
}
