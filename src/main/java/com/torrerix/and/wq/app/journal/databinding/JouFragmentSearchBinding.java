/*
 * Gives the journal search screen typed access to its code input, top buttons, result texts, two
 * scroll views and search button. bind() finds each view by id and passes it to the constructor by
 * position, which stores it under a generic field name. The getters then hand those fields back
 * under names that follow the layout ids, so getJournalCodeInputEt() returns the view found as
 * journal_code_input_et.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.journal.R;

public final class JouFragmentSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;          // 根布局 (ConstraintLayout)
    public final EditText inputField;                  // 输入字段 (EditText)
    public final Button primaryButton;                 // 主要按钮 (Button)
    public final Button secondaryButton;               // 次要按钮 (Button)
    public final TextView titleText;                   // 标题文本 (TextView)
    public final TextView subtitleText;                // 副标题文本 (TextView)
    public final TextView captionText;                 // 说明文本 (TextView)
    public final ScrollView topScrollView;             // 上部的滚动视图 (ScrollView)
    public final ScrollView bottomScrollView;          // 底部的滚动视图 (ScrollView)
    public final Button submitButton;                  // 提交按钮 (Button)

    /**
     * The third and sixth slots, barrierGuide and contentText, are not stored. The other arguments
     * go to fields by position, and several neighbours share a type (titleText, subtitleText and
     * captionText; topScrollView and bottomScrollView), so swapping them still compiles but
     * changes which view each field and getter holds.
     */
    public JouFragmentSearchBinding(ConstraintLayout rootView,
                              EditText inputField,
                              View barrierGuide,
                              Button primaryButton,
                              Button secondaryButton,
                              TextView contentText,
                              TextView titleText,
                              TextView subtitleText,
                              TextView captionText,
                              ScrollView topScrollView,
                              ScrollView bottomScrollView,
                              Button submitButton) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.topScrollView = topScrollView;
        this.bottomScrollView = bottomScrollView;
        this.submitButton = submitButton;
    }

    // 返回根视图
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each getter returns its field with no check, so it is null whenever bind() found no view for
     * that id. bind() fixes the pairs: result_j_hint_tv to titleText, result_j_m_count_tv to
     * subtitleText and result_j_name_tv to captionText.
     */
    public EditText getJournalCodeInputEt() {
        return inputField;
    }

    public Button getJsTopCancelBackBtn() {
        return primaryButton;
    }

    public Button getJsTopJoinFinishBtn() {
        return secondaryButton;
    }

    public TextView getResultJHintTv() {
        return titleText;
    }

    public TextView getResultJMCountTv() {
        return subtitleText;
    }

    public TextView getResultJNameTv() {
        return captionText;
    }

    public ScrollView getResultScrollV() {
        return topScrollView;
    }

    public ScrollView getSearchScrollV() {
        return bottomScrollView;
    }

    public Button getSearchTheJournalBtn() {
        return submitButton;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static JouFragmentSearchBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new JouFragmentSearchBinding((ConstraintLayout) view, view.findViewById(R.id.journal_code_input_et), null,
                view.findViewById(R.id.js_top_cancel_back_btn), view.findViewById(R.id.js_top_join_finish_btn), null,
                view.findViewById(R.id.result_j_hint_tv), view.findViewById(R.id.result_j_m_count_tv),
                view.findViewById(R.id.result_j_name_tv), view.findViewById(R.id.result_scroll_v),
                view.findViewById(R.id.search_scroll_v), view.findViewById(R.id.search_the_journal_btn));
    }
}
