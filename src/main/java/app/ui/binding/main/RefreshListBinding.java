package app.ui.binding.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.z.a_2;

/**
 * headerGroup and emptyGroup are ConstraintLayout Groups. Changing the visibility of either one
 * changes every view it references together. The list itself is a RecyclerView with a
 * SmartRefreshLayout kept alongside.
 */
public final class RefreshListBinding implements a_2 {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final Group headerGroup;                 // 头部组
    public final TextView titleText;                // 标题文本
    public final Button primaryButton;              // 主要按钮
    public final Button secondaryButton;            // 次要按钮
    public final Button tertiaryButton;             // 第三按钮
    public final Group emptyGroup;                  // 空状态组
    public final Button actionButton;               // 动作按钮
    public final Button shareButton;                // 分享按钮
    public final Button deleteButton;               // 删除按钮
    public final RecyclerView recyclerView;         // 回收视图
    public final SmartRefreshLayout refreshLayout;  // 刷新布局
    public final Button confirmButton;              // 确认按钮
    public final TextView footerText;               // 页脚文本

    /**
     * leadingHeaderIcon and backImage are received but not kept. Seven Button parameters share one
     * type, so argument order alone decides which button lands in which field, and a swap compiles
     * without error.
     */
    public RefreshListBinding(ConstraintLayout rootView,
                               Group headerGroup,
                               TextView titleText,
                               Button primaryButton,
                               Button secondaryButton,
                               Button tertiaryButton,
                               View leadingHeaderIcon,
                               Group emptyGroup,
                               Button actionButton,
                               Button shareButton,
                               Button deleteButton,
                               RecyclerView recyclerView,
                               SmartRefreshLayout refreshLayout,
                               Button confirmButton,
                               TextView footerText,
                               View backImage) {
        this.rootView = rootView;
        this.headerGroup = headerGroup;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.emptyGroup = emptyGroup;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.confirmButton = confirmButton;
        this.footerText = footerText;
    }

    // 返回根视图
    @Override
    public View b() {return this.rootView;}
}
