package com.torrerix.and.wq.app.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.R;

import m.z.a_2;

/**
 * There are six radio buttons but only four texts. Nothing here ties a radio to a text, and
 * themePickRadioGroup is a separate field.
 */
public final class NotDetailListHeadNpMineBinding implements a_2 {
    public final ConstraintLayout root;

    public final TextView matchNumAndLimit;
            public final TextView notepadDescTv;
    public final TextView notepadNameTv;
            public final TextView sttDataLinesTv;
    public final RadioButton theme1RadioBtn;
    public final RadioButton theme2RadioBtn;
    public final RadioButton theme3RadioBtn;
    public final RadioButton theme4RadioBtn;
    public final RadioButton theme5RadioBtn;
    public final RadioButton theme6RadioBtn;
    public final RadioGroup themePickRadioGroup;
    public final Button updateDescBtn;
    public final Button updateNameBtn;

    /**
     * Twenty-three arguments. The spacers, dividers, boardIcon and iconOne through iconFour are
     * discarded. Text and icon arguments interleave, for example notepadDescTv comes after
     * iconTwo, so argument order differs from field order.
     */
    public NotDetailListHeadNpMineBinding(ConstraintLayout root, View topSpacer, View rowOneDivider, View rowTwoDivider, View rightDivider, ImageView boardIcon, TextView matchNumAndLimit, ImageView iconOne, ImageView iconTwo, TextView notepadDescTv, TextView notepadNameTv, ImageView iconThree, TextView sttDataLinesTv, RadioButton theme1RadioBtn, RadioButton theme2RadioBtn, RadioButton theme3RadioBtn, RadioButton theme4RadioBtn, RadioButton theme5RadioBtn, RadioButton theme6RadioBtn, ImageView iconFour, RadioGroup themePickRadioGroup, Button updateDescBtn, Button updateNameBtn) {
        this.root = root;
        this.matchNumAndLimit = matchNumAndLimit;
        this.notepadDescTv = notepadDescTv;
        this.notepadNameTv = notepadNameTv;
        this.sttDataLinesTv = sttDataLinesTv;
        this.theme1RadioBtn = theme1RadioBtn;
        this.theme2RadioBtn = theme2RadioBtn;
        this.theme3RadioBtn = theme3RadioBtn;
        this.theme4RadioBtn = theme4RadioBtn;
        this.theme5RadioBtn = theme5RadioBtn;
        this.theme6RadioBtn = theme6RadioBtn;
        this.themePickRadioGroup = themePickRadioGroup;
        this.updateDescBtn = updateDescBtn;
        this.updateNameBtn = updateNameBtn;
    }

    @Override
    public View b() { return root; }

    public static NotDetailListHeadNpMineBinding bind(View view) {
        return new NotDetailListHeadNpMineBinding((ConstraintLayout) view, null, null, null, null, null,
                view.findViewById(R.id.match_num_and_limit), null, null, view.findViewById(R.id.notepad_desc_tv),
                view.findViewById(R.id.notepad_name_tv), null, view.findViewById(R.id.stt_data_lines_tv),
                view.findViewById(R.id.theme1_radio_btn), view.findViewById(R.id.theme2_radio_btn),
                view.findViewById(R.id.theme3_radio_btn), view.findViewById(R.id.theme4_radio_btn),
                view.findViewById(R.id.theme5_radio_btn), view.findViewById(R.id.theme6_radio_btn), null,
                view.findViewById(R.id.theme_pick_radio_group), view.findViewById(R.id.update_desc_btn),
                view.findViewById(R.id.update_name_btn));
    }

    public static NotDetailListHeadNpMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.not_detail_list_head_np_mine, parent, attachToParent));
    }
}
