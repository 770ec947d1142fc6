package app.ui.binding.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import m.z.a_2;

/**
 * Holds four buttons, a title and a GridRecyclerView under one ConstraintLayout root. All
 * references are final.
 */
public final class GridButtonsBinding implements a_2 {
    public final ConstraintLayout rootView;             // 根布局（约束布局）
    public final Button primaryButton;                  // 主要按钮
    public final Button secondaryButton;                // 次要按钮
    public final TextView titleText;                    // 标题文本
    public final GridRecyclerView gridList;             // 网格列表
    public final Button cancelButton;                   // 取消按钮
    public final Button confirmButton;                  // 确认按钮

    /**
     * backImage is received but not kept. The four Button parameters share one type, so only their
     * position decides which field each button lands in.
     */
    public GridButtonsBinding(ConstraintLayout rootView,
                               Button primaryButton,
                               Button secondaryButton,
                               TextView titleText,
                               GridRecyclerView gridList,
                               Button cancelButton,
                               Button confirmButton,
                               View backImage) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.gridList = gridList;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    // 返回根视图
    @Override
    public View b() {return this.rootView;}
}
