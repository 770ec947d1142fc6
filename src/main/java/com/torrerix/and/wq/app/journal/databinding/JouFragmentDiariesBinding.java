/*
 * Holds typed references to the views of a diary-list screen under a ConstraintLayout root, so
 * callers reach them without repeated lookups. The static bind method looks up each child by id in
 * the given root. It passes the results by position into the constructor, which copies them into
 * public final fields. The named getters then return those same fields. Getter names follow the
 * ids used in bind rather than the field names; for example, getTopJournalNameTv returns
 * footerText, which bind fills from top_journal_name_tv.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.journal.R;

/**
 * headerGroup and emptyGroup are ConstraintLayout Groups. Changing the visibility of either one
 * changes every view it references together. The list itself is a RecyclerView with a
 * SmartRefreshLayout kept alongside.
 */
public final class JouFragmentDiariesBinding implements ViewBinding {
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
    public JouFragmentDiariesBinding(ConstraintLayout rootView,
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
        // Each parameter is stored as given, with no null check, so a view that bind failed to
        // find shows up only later, as a NullPointerException at its first use.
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
    public ConstraintLayout getRoot() {return this.rootView;}

    /**
     * Returns headerGroup, which bind fills from bottom_cal_con_group. Like the getters below, it
     * does no lookup of its own and returns the stored field, null included.
     */
    public Group getBottomCalConGroup() {
        return headerGroup;
    }

    /**
     * titleText is filled from bottom_current_date_tv, so this getter and the field name reach the
     * same view.
     */
    public TextView getBottomCurrentDateTv() {
        return titleText;
    }

    public Button getBottomDateBackwardBtn() {
        return primaryButton;
    }

    public Button getBottomDateForwardBtn() {
        return secondaryButton;
    }

    public Button getBottomNavBackBtn() {
        return tertiaryButton;
    }

    /**
     * Returns emptyGroup, which bind fills from bottom_nav_btn_group; setting its visibility
     * changes every view that group references.
     */
    public Group getBottomNavBtnGroup() {
        return emptyGroup;
    }

    public Button getBottomNavCalendarBtn() {
        return actionButton;
    }

    /**
     * shareButton is filled from bottom_nav_detail_btn and deleteButton from
     * bottom_nav_writing_btn, so listeners set through these getters act on those views.
     */
    public Button getBottomNavDetailBtn() {
        return shareButton;
    }

    public Button getBottomNavWritingBtn() {
        return deleteButton;
    }

    public RecyclerView getDiaryListRv() {
        return recyclerView;
    }

    /**
     * refreshLayout comes from refresh_load_more_srl and is the same SmartRefreshLayout instance
     * the field holds.
     */
    public SmartRefreshLayout getRefreshLoadMoreSrl() {
        return refreshLayout;
    }

    /**
     * confirmButton is filled from top_jou_invite_btn.
     */
    public Button getTopJouInviteBtn() {
        return confirmButton;
    }

    public TextView getTopJournalNameTv() {
        return footerText;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static JouFragmentDiariesBinding bind(View view) {
        // The root must itself be a ConstraintLayout, or the cast throws ClassCastException. Each
        // findViewById result is cast to its parameter type at this call, so an id bound to
        // another widget class fails here. A missing id yields null. The seventh argument and the
        // last are null and fill the leadingHeaderIcon and backImage slots.
        return new JouFragmentDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_cal_con_group),
                view.findViewById(R.id.bottom_current_date_tv), view.findViewById(R.id.bottom_date_backward_btn),
                view.findViewById(R.id.bottom_date_forward_btn), view.findViewById(R.id.bottom_nav_back_btn), null,
                view.findViewById(R.id.bottom_nav_btn_group), view.findViewById(R.id.bottom_nav_calendar_btn),
                view.findViewById(R.id.bottom_nav_detail_btn), view.findViewById(R.id.bottom_nav_writing_btn),
                view.findViewById(R.id.diary_list_rv), view.findViewById(R.id.refresh_load_more_srl),
                view.findViewById(R.id.top_jou_invite_btn), view.findViewById(R.id.top_journal_name_tv), null);
    }
}
