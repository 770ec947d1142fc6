package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.notepad.R;

/**
 * pageGroup is a ConstraintLayout Group, so changing its visibility changes all the views it
 * references together.
 */
public final class NotFragmentRecommendedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ImageView coverImage;
    public final Group pageGroup;
    public final ViewPager2 pager;

    /**
     * headerDivider is dropped and the other ten arguments are stored. Three Buttons and three
     * TextViews come one after another, so a transposed argument still compiles.
     */
    public NotFragmentRecommendedBinding(ConstraintLayout root, Button firstButton, Button secondButton, Button thirdButton, View headerDivider, TextView titleText, TextView subtitleText, TextView countText, ImageView coverImage, Group pageGroup, ViewPager2 pager) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.coverImage = coverImage;
        this.pageGroup = pageGroup;
        this.pager = pager;
    }

    @Override
    public View getRoot() { return root; }

    public Button getBottomBackNavBtn() {
        return firstButton;
    }

    public Button getBottomMatchItBtn() {
        return secondButton;
    }

    public Button getBottomMoreActBtn() {
        return thirdButton;
    }

    public TextView getCurrentNotepadAuthorTv() {
        return titleText;
    }

    public TextView getCurrentNotepadDescTv() {
        return subtitleText;
    }

    public TextView getCurrentNotepadSttTv() {
        return countText;
    }

    public ImageView getEmptyRecommendIv() {
        return coverImage;
    }

    public Group getMatchWidgetGroup() {
        return pageGroup;
    }

    public ViewPager2 getNotepadDisplayViewPager() {
        return pager;
    }

    public static NotFragmentRecommendedBinding bind(View view) {
        return new NotFragmentRecommendedBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn),
                view.findViewById(R.id.bottom_match_it_btn), view.findViewById(R.id.bottom_more_act_btn), null,
                view.findViewById(R.id.current_notepad_author_tv), view.findViewById(R.id.current_notepad_desc_tv),
                view.findViewById(R.id.current_notepad_stt_tv), view.findViewById(R.id.empty_recommend_iv),
                view.findViewById(R.id.match_widget_group), view.findViewById(R.id.notepad_display_view_pager));
    }
}
