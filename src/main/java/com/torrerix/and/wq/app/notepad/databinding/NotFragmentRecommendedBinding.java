/*
 * Wraps one inflated layout holding a ViewPager2, three TextViews, an ImageView, three Buttons and
 * a Group under a ConstraintLayout root. bind looks each view up by id and hands them to the
 * constructor, which keeps them in final fields. Nothing is computed, so callers read the fields
 * directly, and getRoot returns the root.
 */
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
 * matchWidgetGroup is a ConstraintLayout Group, so changing its visibility changes all the views it
 * references together.
 */
public final class NotFragmentRecommendedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button bottomBackNavBtn;
    public final Button bottomMatchItBtn;
    public final Button bottomMoreActBtn;
    public final TextView currentNotepadAuthorTv;
    public final TextView currentNotepadDescTv;
    public final TextView currentNotepadSttTv;
    public final ImageView emptyRecommendIv;
    public final Group matchWidgetGroup;
    public final ViewPager2 notepadDisplayViewPager;

    /**
     * headerDivider is dropped and the other ten arguments are stored. Three Buttons and three
     * TextViews come one after another, so a transposed argument still compiles.
     */
    public NotFragmentRecommendedBinding(ConstraintLayout root, Button bottomBackNavBtn, Button bottomMatchItBtn, Button bottomMoreActBtn, View headerDivider, TextView currentNotepadAuthorTv, TextView currentNotepadDescTv, TextView currentNotepadSttTv, ImageView emptyRecommendIv, Group matchWidgetGroup, ViewPager2 notepadDisplayViewPager) {
        this.root = root;
        this.bottomBackNavBtn = bottomBackNavBtn;
        this.bottomMatchItBtn = bottomMatchItBtn;
        this.bottomMoreActBtn = bottomMoreActBtn;
        this.currentNotepadAuthorTv = currentNotepadAuthorTv;
        this.currentNotepadDescTv = currentNotepadDescTv;
        this.currentNotepadSttTv = currentNotepadSttTv;
        this.emptyRecommendIv = emptyRecommendIv;
        this.matchWidgetGroup = matchWidgetGroup;
        this.notepadDisplayViewPager = notepadDisplayViewPager;
    }

    @Override
    public View getRoot() { return root; }

    public static NotFragmentRecommendedBinding bind(View view) {
        // The null fills the headerDivider position between bottom_more_act_btn and
        // current_notepad_author_tv. Neighbouring arguments share types, so the order of ids here
        // is what ties each id to its field; swapping two calls that find the same view type
        // compiles and silently swaps the views. A missing id yields a null field, and a root that
        // is not a ConstraintLayout throws ClassCastException.
        return new NotFragmentRecommendedBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_back_nav_btn),
                view.findViewById(R.id.bottom_match_it_btn), view.findViewById(R.id.bottom_more_act_btn), null,
                view.findViewById(R.id.current_notepad_author_tv), view.findViewById(R.id.current_notepad_desc_tv),
                view.findViewById(R.id.current_notepad_stt_tv), view.findViewById(R.id.empty_recommend_iv),
                view.findViewById(R.id.match_widget_group), view.findViewById(R.id.notepad_display_view_pager));
    }
}
