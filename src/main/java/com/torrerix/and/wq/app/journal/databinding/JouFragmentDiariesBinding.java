package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.torrerix.and.wq.app.journal.R;

import m.z.a_2;

/**
 * bottomCalConGroup and bottomNavBtnGroup are ConstraintLayout Groups. Changing the visibility of either one
 * changes every view it references together. The list itself is a RecyclerView with a
 * SmartRefreshLayout kept alongside.
 */
public final class JouFragmentDiariesBinding implements a_2 {
    public final ConstraintLayout root;         // 根布局（约束布局）
    public final Group bottomCalConGroup;                 // 头部组
    public final TextView bottomCurrentDateTv;                // 标题文本
    public final Button bottomDateBackwardBtn;              // 主要按钮
    public final Button bottomDateForwardBtn;            // 次要按钮
    public final Button bottomNavBackBtn;             // 第三按钮
    public final Group bottomNavBtnGroup;                  // 空状态组
    public final Button bottomNavCalendarBtn;               // 动作按钮
    public final Button bottomNavDetailBtn;                // 分享按钮
    public final Button bottomNavWritingBtn;               // 删除按钮
    public final RecyclerView diaryListRv;         // 回收视图
    public final SmartRefreshLayout refreshLoadMoreSrl;  // 刷新布局
    public final Button topJouInviteBtn;              // 确认按钮
    public final TextView topJournalNameTv;               // 页脚文本

    /**
     * leadingHeaderIcon and backImage are received but not kept. Seven Button parameters share one
     * type, so argument order alone decides which button lands in which field, and a swap compiles
     * without error.
     */
    public JouFragmentDiariesBinding(ConstraintLayout root,
                               Group bottomCalConGroup,
                               TextView bottomCurrentDateTv,
                               Button bottomDateBackwardBtn,
                               Button bottomDateForwardBtn,
                               Button bottomNavBackBtn,
                               View leadingHeaderIcon,
                               Group bottomNavBtnGroup,
                               Button bottomNavCalendarBtn,
                               Button bottomNavDetailBtn,
                               Button bottomNavWritingBtn,
                               RecyclerView diaryListRv,
                               SmartRefreshLayout refreshLoadMoreSrl,
                               Button topJouInviteBtn,
                               TextView topJournalNameTv,
                               View backImage) {
        this.root = root;
        this.bottomCalConGroup = bottomCalConGroup;
        this.bottomCurrentDateTv = bottomCurrentDateTv;
        this.bottomDateBackwardBtn = bottomDateBackwardBtn;
        this.bottomDateForwardBtn = bottomDateForwardBtn;
        this.bottomNavBackBtn = bottomNavBackBtn;
        this.bottomNavBtnGroup = bottomNavBtnGroup;
        this.bottomNavCalendarBtn = bottomNavCalendarBtn;
        this.bottomNavDetailBtn = bottomNavDetailBtn;
        this.bottomNavWritingBtn = bottomNavWritingBtn;
        this.diaryListRv = diaryListRv;
        this.refreshLoadMoreSrl = refreshLoadMoreSrl;
        this.topJouInviteBtn = topJouInviteBtn;
        this.topJournalNameTv = topJournalNameTv;
    }

    // 返回根视图
    @Override
    public View b() {return this.root;}

    /** The two spare views are not kept, so the layout does not hold them. */
    public static JouFragmentDiariesBinding bind(View view) {
        return new JouFragmentDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_cal_con_group),
                view.findViewById(R.id.bottom_current_date_tv), view.findViewById(R.id.bottom_date_backward_btn),
                view.findViewById(R.id.bottom_date_forward_btn), view.findViewById(R.id.bottom_nav_back_btn), null,
                view.findViewById(R.id.bottom_nav_btn_group), view.findViewById(R.id.bottom_nav_calendar_btn),
                view.findViewById(R.id.bottom_nav_detail_btn), view.findViewById(R.id.bottom_nav_writing_btn),
                view.findViewById(R.id.diary_list_rv), view.findViewById(R.id.refresh_load_more_srl),
                view.findViewById(R.id.top_jou_invite_btn), view.findViewById(R.id.top_journal_name_tv), null);
    }
}
