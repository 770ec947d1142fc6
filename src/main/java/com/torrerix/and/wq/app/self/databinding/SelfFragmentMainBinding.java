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
 * Fields follow the constructor's argument order, leaving out the views that are not kept.
 */
public final class SelfFragmentMainBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CloseableInputView inputView;
    public final Button cancelButton;
    public final Button saveButton;
    public final TextView titleText;
    public final DiaryStackedCard firstCard;
    public final TextView countText;
    public final DiaryStackedCard secondCard;
    public final TextView dateText;
    public final Button moreButton;

    /**
     * Of the fourteen arguments, buttonsBar, countLabel, dateLabel and dateArrow are discarded.
     * firstCard and secondCard share one type, so swapping their positions compiles and silently
     * swaps the fields.
     */
    public SelfFragmentMainBinding(ConstraintLayout root, CloseableInputView inputView, View buttonsBar, Button cancelButton, Button saveButton, TextView titleText, DiaryStackedCard firstCard, TextView countText, DiaryStackedCard secondCard, TextView dateText, Button moreButton, TextView countLabel, TextView dateLabel, View dateArrow) {
        this.root = root;
        this.inputView = inputView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.firstCard = firstCard;
        this.countText = countText;
        this.secondCard = secondCard;
        this.dateText = dateText;
        this.moreButton = moreButton;
    }

    @Override
    public View getRoot() { return root; }

    public CloseableInputView getSemBottomInputCiv() {
        return inputView;
    }

    public Button getSemBottomNavSettingBtn() {
        return cancelButton;
    }

    public Button getSemBottomNavUpBackBtn() {
        return saveButton;
    }

    public TextView getSemCollectedCountTv() {
        return titleText;
    }

    public DiaryStackedCard getSemCollectedDoc() {
        return firstCard;
    }

    public TextView getSemMyWritingCountTv() {
        return countText;
    }

    public DiaryStackedCard getSemMyWritingDoc() {
        return secondCard;
    }

    public TextView getSemNicknameDisplayTv() {
        return dateText;
    }

    public Button getSemNicknameUpdateBtn() {
        return moreButton;
    }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentMainBinding bind(View view) {
        return new SelfFragmentMainBinding((ConstraintLayout) view, view.findViewById(R.id.sem_bottom_input_civ), null, view.findViewById(R.id.sem_bottom_nav_setting_btn), view.findViewById(R.id.sem_bottom_nav_up_back_btn), view.findViewById(R.id.sem_collected_count_tv), view.findViewById(R.id.sem_collected_doc), view.findViewById(R.id.sem_my_writing_count_tv), view.findViewById(R.id.sem_my_writing_doc), view.findViewById(R.id.sem_nickname_display_tv), view.findViewById(R.id.sem_nickname_update_btn), null, null, null);
    }
}
