/*
 * Caches thirteen child views of one screen layout plus its ConstraintLayout root: two Groups, two
 * TextViews, seven Buttons, a RecyclerView and a SmartRefreshLayout. bind looks each one up by id
 * under the root and hands them in order to the constructor, which stores them in final fields.
 * Each getter returns one of these fields under a name matching the id it was looked up with, so
 * the field and its getter always give the same view.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

/**
 * contentGroup and emptyGroup are ConstraintLayout Groups. Setting a Group's visibility applies it
 * to every view that Group references.
 */
public final class NotFragmentMergedDiariesBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Group contentGroup;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Group emptyGroup;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final Button seventhButton;
    public final RecyclerView listView;
    public final SmartRefreshLayout refreshLayout;
    public final TextView footerText;

    /**
     * Sixteen arguments; buttonDivider and footerDivider are discarded. The seven Button arguments
     * share one type, so their order alone decides which field each one fills.
     */
    public NotFragmentMergedDiariesBinding(ConstraintLayout root, Group contentGroup, TextView titleText, Button firstButton, Button secondButton, Button thirdButton, View buttonDivider, Group emptyGroup, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, RecyclerView listView, SmartRefreshLayout refreshLayout, TextView footerText, View footerDivider) {
        this.root = root;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.emptyGroup = emptyGroup;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() { return root; }

    /**
     * Each getter is a plain read of a final field, so repeated calls return the same view object;
     * getBottomCalConGroup and contentGroup are one reference.
     */
    public Group getBottomCalConGroup() {
        return contentGroup;
    }

    public TextView getBottomCurrentDateTv() {
        return titleText;
    }

    /**
     * firstButton and secondButton come from bottom_date_backward_btn and bottom_date_forward_btn.
     * Because all seven buttons share the Button type, this getter-to-field pairing is the
     * clearest record of which view is which.
     */
    public Button getBottomDateBackwardBtn() {
        return firstButton;
    }

    public Button getBottomDateForwardBtn() {
        return secondButton;
    }

    public Button getBottomNavBackBtn() {
        return thirdButton;
    }

    /**
     * emptyGroup holds the Group that bind finds under bottom_nav_btn_group.
     */
    public Group getBottomNavBtnGroup() {
        return emptyGroup;
    }

    public Button getBottomNavCalendarBtn() {
        return fourthButton;
    }

    public Button getBottomNavDetailBtn() {
        return fifthButton;
    }

    public Button getBottomNavWritingBtn() {
        return sixthButton;
    }

    public Button getMatchingFloatBtn() {
        return seventhButton;
    }

    public RecyclerView getMergedDiariesRv() {
        return listView;
    }

    public SmartRefreshLayout getRefreshLoadMoreSrl() {
        return refreshLayout;
    }

    /**
     * footerText is filled from top_notepad_name_tv, so this getter and the field reach the same
     * TextView.
     */
    public TextView getTopNotepadNameTv() {
        return footerText;
    }

    public static NotFragmentMergedDiariesBinding bind(View view) {
        // The two nulls occupy the buttonDivider and footerDivider positions, which the
        // constructor discards. Any id missing under view gives a null field and a null getter
        // result, and a found view of the wrong type throws ClassCastException during this call.
        return new NotFragmentMergedDiariesBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_cal_con_group),
                view.findViewById(R.id.bottom_current_date_tv), view.findViewById(R.id.bottom_date_backward_btn),
                view.findViewById(R.id.bottom_date_forward_btn), view.findViewById(R.id.bottom_nav_back_btn), null,
                view.findViewById(R.id.bottom_nav_btn_group), view.findViewById(R.id.bottom_nav_calendar_btn),
                view.findViewById(R.id.bottom_nav_detail_btn), view.findViewById(R.id.bottom_nav_writing_btn),
                view.findViewById(R.id.matching_float_btn), view.findViewById(R.id.merged_diaries_rv),
                view.findViewById(R.id.refresh_load_more_srl), view.findViewById(R.id.top_notepad_name_tv), null);
    }
}
