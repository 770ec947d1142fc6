package app.ui.binding.sign;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import m.z.a_2;

/**
 * Holds one action button and a RecyclerView under a ConstraintLayout root.
 */
public final class ListButtonBinding implements a_2 {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final Button actionButton;               // 动作按钮
    public final RecyclerView listView;             // 列表视图

    /**
     * topDecoration is accepted but not stored, so it cannot be reached from this binding.
     */
    public ListButtonBinding(ConstraintLayout rootView,
                              Button actionButton,
                              RecyclerView listView,
                              View topDecoration) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.listView = listView;
    }

    // 返回根视图
    @Override
    public View b() {return rootView;}
}
