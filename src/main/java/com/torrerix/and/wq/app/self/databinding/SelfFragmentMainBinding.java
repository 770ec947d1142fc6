/*
 * Gives the self screen typed access to its bottom input and navigation buttons, the two diary
 * stacks with their count texts, and the nickname text and update button. bind() looks up each
 * view by id under the root and passes it by position, with null in the four slots the constructor
 * does not keep. getRoot() returns that root.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;
import com.torrerix.and.wq.app.self.DiaryStackedCard;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * Fields are final and set only by the constructor, so a binding always points at the views found
 * when it was made.
 */
public final class SelfFragmentMainBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CloseableInputView semBottomInputCiv;
    public final Button semBottomNavSettingBtn;
    public final Button semBottomNavUpBackBtn;
    public final TextView semCollectedCountTv;
    public final DiaryStackedCard semCollectedDoc;
    public final TextView semMyWritingCountTv;
    public final DiaryStackedCard semMyWritingDoc;
    public final TextView semNicknameDisplayTv;
    public final Button semNicknameUpdateBtn;

    /**
     * Of the fourteen arguments, buttonsBar, countLabel, dateLabel and dateArrow are discarded.
     * semCollectedDoc and semMyWritingDoc share one type, so swapping their positions compiles and silently
     * swaps the fields.
     */
    public SelfFragmentMainBinding(ConstraintLayout root, CloseableInputView semBottomInputCiv, View buttonsBar, Button semBottomNavSettingBtn, Button semBottomNavUpBackBtn, TextView semCollectedCountTv, DiaryStackedCard semCollectedDoc, TextView semMyWritingCountTv, DiaryStackedCard semMyWritingDoc, TextView semNicknameDisplayTv, Button semNicknameUpdateBtn, TextView countLabel, TextView dateLabel, View dateArrow) {
        this.root = root;
        this.semBottomInputCiv = semBottomInputCiv;
        this.semBottomNavSettingBtn = semBottomNavSettingBtn;
        this.semBottomNavUpBackBtn = semBottomNavUpBackBtn;
        this.semCollectedCountTv = semCollectedCountTv;
        this.semCollectedDoc = semCollectedDoc;
        this.semMyWritingCountTv = semMyWritingCountTv;
        this.semMyWritingDoc = semMyWritingDoc;
        this.semNicknameDisplayTv = semNicknameDisplayTv;
        this.semNicknameUpdateBtn = semNicknameUpdateBtn;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMainBinding bind(View view) {
        // The argument order must mirror the constructor. semBottomNavSettingBtn and
        // semBottomNavUpBackBtn are both Buttons, and the two count TextViews alternate with
        // DiaryStackedCards, so a misplaced lookup still compiles. A view of the wrong class, such
        // as a sem_collected_doc that is not a DiaryStackedCard, throws ClassCastException here.
        return new SelfFragmentMainBinding((ConstraintLayout) view, view.findViewById(R.id.sem_bottom_input_civ), null, view.findViewById(R.id.sem_bottom_nav_setting_btn), view.findViewById(R.id.sem_bottom_nav_up_back_btn), view.findViewById(R.id.sem_collected_count_tv), view.findViewById(R.id.sem_collected_doc), view.findViewById(R.id.sem_my_writing_count_tv), view.findViewById(R.id.sem_my_writing_doc), view.findViewById(R.id.sem_nickname_display_tv), view.findViewById(R.id.sem_nickname_update_btn), null, null, null);
    }
}
