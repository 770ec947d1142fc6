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
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView iconImage;
    public final TextView messageText;
    public final Button actionButton;
    public final Group contentGroup;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Buttons and TextViews each appear more than once in this list. A misplaced argument compiles
     * silently and binds a field to the wrong view.
     */
    public AppFragmentMainBinding(
            ConstraintLayout root,
            ImageView spareImage,
            ViewPager2 pager,
            TextView titleText,
            Button firstButton,
            Button secondButton,
            ImageView iconImage,
            TextView messageText,
            Button actionButton,
            Group contentGroup,
            SwipeRefreshLayout refreshLayout,
            View spareView
    ) {
        this.root = root;
        this.pager = pager;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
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
        return titleText;
    }

    public Button getJmNavMessagesBtn() {
        return firstButton;
    }

    public Button getJmNavSelfModuleBtn() {
        return secondButton;
    }

    public ImageView getJmNewMsgDotIv() {
        return iconImage;
    }

    public TextView getJmNoticeEnableTipTv() {
        return messageText;
    }

    public Button getJmNoticeTipCloseBtn() {
        return actionButton;
    }

    public Group getJmNoticeTipVGroup() {
        return contentGroup;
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
