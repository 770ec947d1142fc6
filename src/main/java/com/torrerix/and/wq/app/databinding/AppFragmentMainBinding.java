/*
 * Holds typed references to the views of the main screen layout, so callers reach them without
 * repeated lookups. bind() takes the inflated root, looks up each view by id and hands the results
 * to the constructor in its parameter order. getRoot() then returns that root, as the ViewBinding
 * contract requires.
 */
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
 * Every field is final and set once in the constructor, so a binding reflects the views found at
 * bind time; a view that later replaces one of them in the hierarchy is not picked up.
 */
public final class AppFragmentMainBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ViewPager2 jmJournalsViewPager;
    public final TextView jmLocalDateTimeTv;
    public final Button jmNavMessagesBtn;
    public final Button jmNavSelfModuleBtn;
    public final ImageView jmNewMsgDotIv;
    public final TextView jmNoticeEnableTipTv;
    public final Button jmNoticeTipCloseBtn;
    public final Group jmNoticeTipVGroup;
    public final SwipeRefreshLayout jmPageRefresherSrl;

    /**
     * Arguments are matched by position: the second and last are spare slots that bind() fills
     * with null, and the rest go to the field of the same name. A lookup that found nothing
     * arrives here as null and is stored as null without a check.
     */
    public AppFragmentMainBinding(
            ConstraintLayout root,
            ImageView spareImage,
            ViewPager2 jmJournalsViewPager,
            TextView jmLocalDateTimeTv,
            Button jmNavMessagesBtn,
            Button jmNavSelfModuleBtn,
            ImageView jmNewMsgDotIv,
            TextView jmNoticeEnableTipTv,
            Button jmNoticeTipCloseBtn,
            Group jmNoticeTipVGroup,
            SwipeRefreshLayout jmPageRefresherSrl,
            View spareView
    ) {
        this.root = root;
        this.jmJournalsViewPager = jmJournalsViewPager;
        this.jmLocalDateTimeTv = jmLocalDateTimeTv;
        this.jmNavMessagesBtn = jmNavMessagesBtn;
        this.jmNavSelfModuleBtn = jmNavSelfModuleBtn;
        this.jmNewMsgDotIv = jmNewMsgDotIv;
        this.jmNoticeEnableTipTv = jmNoticeEnableTipTv;
        this.jmNoticeTipCloseBtn = jmNoticeTipCloseBtn;
        this.jmNoticeTipVGroup = jmNoticeTipVGroup;
        this.jmPageRefresherSrl = jmPageRefresherSrl;
    }

    @Override
    public View getRoot() {
        return root;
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
