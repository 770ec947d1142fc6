package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.R;

/**
 * References are stored as given, with no null checks, so a null view only fails later, when that
 * field is used.
 */
public final class AppFragmentMainBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final TextView dateTimeText;
    public final Button navMessagesButton;
    public final Button navSelfModuleButton;
    public final ImageView newMsgDotImage;
    public final TextView noticeEnableTipText;
    public final Button noticeTipCloseButton;
    public final Group noticeTipGroup;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Buttons and TextViews each appear more than once in this list. A misplaced argument compiles
     * silently and binds a field to the wrong view.
     */
    public AppFragmentMainBinding(
            ConstraintLayout root,
            ImageView spareImage,
            ViewPager2 pager,
            TextView dateTimeText,
            Button navMessagesButton,
            Button navSelfModuleButton,
            ImageView newMsgDotImage,
            TextView noticeEnableTipText,
            Button noticeTipCloseButton,
            Group noticeTipGroup,
            SwipeRefreshLayout refreshLayout,
            View spareView
    ) {
        this.root = root;
        this.pager = pager;
        this.dateTimeText = dateTimeText;
        this.navMessagesButton = navMessagesButton;
        this.navSelfModuleButton = navSelfModuleButton;
        this.newMsgDotImage = newMsgDotImage;
        this.noticeEnableTipText = noticeEnableTipText;
        this.noticeTipCloseButton = noticeTipCloseButton;
        this.noticeTipGroup = noticeTipGroup;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public ViewPager2 getJmJournalsViewPager() {
        return pager;
    }

    public TextView getJmLocalDateTimeTv() {
        return dateTimeText;
    }

    public Button getJmNavMessagesBtn() {
        return navMessagesButton;
    }

    public Button getJmNavSelfModuleBtn() {
        return navSelfModuleButton;
    }

    public ImageView getJmNewMsgDotIv() {
        return newMsgDotImage;
    }

    public TextView getJmNoticeEnableTipTv() {
        return noticeEnableTipText;
    }

    public Button getJmNoticeTipCloseBtn() {
        return noticeTipCloseButton;
    }

    public Group getJmNoticeTipVGroup() {
        return noticeTipGroup;
    }

    public SwipeRefreshLayout getJmPageRefresherSrl() {
        return refreshLayout;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static AppFragmentMainBinding bind(View view) {
        return new AppFragmentMainBinding((ConstraintLayout) view, null, view.findViewById(R.id.jm_journals_view_pager),
                view.findViewById(R.id.jm_local_date_time_tv), view.findViewById(R.id.jm_nav_messages_btn),
                view.findViewById(R.id.jm_nav_self_module_btn), view.findViewById(R.id.jm_new_msg_dot_iv),
                view.findViewById(R.id.jm_notice_enable_tip_tv), view.findViewById(R.id.jm_notice_tip_close_btn),
                view.findViewById(R.id.jm_notice_tip_v_group), view.findViewById(R.id.jm_page_refresher_srl), null);
    }
}
