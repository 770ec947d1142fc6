package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.journal.R;

import m.z.a_2;

/**
 * Holds one input field, three buttons, three texts and two ScrollViews under a ConstraintLayout
 * root.
 */
public final class JouFragmentSearchBinding implements a_2 {
    public final ConstraintLayout rootView;          // 根布局 (ConstraintLayout)
    public final EditText journalCodeInputEt;                  // 输入字段 (EditText)
    public final Button jsTopCancelBackBtn;                 // 主要按钮 (Button)
    public final Button jsTopJoinFinishBtn;               // 次要按钮 (Button)
    public final TextView resultJHintTv;                   // 标题文本 (TextView)
    public final TextView resultJMCountTv;                // 副标题文本 (TextView)
    public final TextView resultJNameTv;                 // 说明文本 (TextView)
    public final ScrollView resultScrollV;             // 上部的滚动视图 (ScrollView)
    public final ScrollView searchScrollV;          // 底部的滚动视图 (ScrollView)
    public final Button searchTheJournalBtn;                  // 提交按钮 (Button)

    /**
     * barrierGuide and contentText are taken but not stored. contentText is the first of four
     * consecutive TextView parameters. Passing the title in that slot shifts every text down by
     * one and still compiles.
     */
    public JouFragmentSearchBinding(ConstraintLayout rootView,
                              EditText journalCodeInputEt,
                              View barrierGuide,
                              Button jsTopCancelBackBtn,
                              Button jsTopJoinFinishBtn,
                              TextView contentText,
                              TextView resultJHintTv,
                              TextView resultJMCountTv,
                              TextView resultJNameTv,
                              ScrollView resultScrollV,
                              ScrollView searchScrollV,
                              Button searchTheJournalBtn) {
        this.rootView = rootView;
        this.journalCodeInputEt = journalCodeInputEt;
        this.jsTopCancelBackBtn = jsTopCancelBackBtn;
        this.jsTopJoinFinishBtn = jsTopJoinFinishBtn;
        this.resultJHintTv = resultJHintTv;
        this.resultJMCountTv = resultJMCountTv;
        this.resultJNameTv = resultJNameTv;
        this.resultScrollV = resultScrollV;
        this.searchScrollV = searchScrollV;
        this.searchTheJournalBtn = searchTheJournalBtn;
    }

    // 返回根视图
    @Override
    public View b() {
        return this.rootView;
    }

    /** The two spare views are not kept, so the layout does not hold them. */
    public static JouFragmentSearchBinding bind(View view) {
        return new JouFragmentSearchBinding((ConstraintLayout) view, view.findViewById(R.id.journal_code_input_et), null,
                view.findViewById(R.id.js_top_cancel_back_btn), view.findViewById(R.id.js_top_join_finish_btn), null,
                view.findViewById(R.id.result_j_hint_tv), view.findViewById(R.id.result_j_m_count_tv),
                view.findViewById(R.id.result_j_name_tv), view.findViewById(R.id.result_scroll_v),
                view.findViewById(R.id.search_scroll_v), view.findViewById(R.id.search_the_journal_btn));
    }
}
