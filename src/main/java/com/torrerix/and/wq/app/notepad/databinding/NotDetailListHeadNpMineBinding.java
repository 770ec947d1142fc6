/*
 * Holds typed references to a header layout under a ConstraintLayout root: four texts, six radio
 * buttons, their radio group and two buttons. inflate creates the view and hands it to bind. bind
 * looks up each kept child by id and passes null for every slot the constructor discards. The
 * constructor stores the kept arguments as public final fields. The named getters return those
 * fields, with getter names following the ids used in bind.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.notepad.R;

/**
 * There are six radio buttons but only four option texts. Nothing here ties a radio to a text, and
 * radioGroup is a separate field.
 */
public final class NotDetailListHeadNpMineBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView optionOneText;
            public final TextView optionTwoText;
    public final TextView optionThreeText;
            public final TextView optionFourText;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final RadioButton radioSix;
    public final RadioGroup radioGroup;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * Twenty-three arguments. The spacers, dividers, boardIcon and iconOne through iconFour are
     * discarded. Text and icon arguments interleave, for example optionTwoText comes after
     * iconTwo, so argument order differs from field order.
     */
    public NotDetailListHeadNpMineBinding(ConstraintLayout root, View topSpacer, View rowOneDivider, View rowTwoDivider, View rightDivider, ImageView boardIcon, TextView optionOneText, ImageView iconOne, ImageView iconTwo, TextView optionTwoText, TextView optionThreeText, ImageView iconThree, TextView optionFourText, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, RadioButton radioSix, ImageView iconFour, RadioGroup radioGroup, Button confirmButton, Button cancelButton) {
        // Fourteen of the twenty-three arguments are stored. The nine discarded ones are exactly
        // the slots bind fills with null.
        this.root = root;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioGroup = radioGroup;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public View getRoot() { return root; }

    /**
     * optionOneText is filled from match_num_and_limit, so this getter and the field reach the
     * same view.
     */
    public TextView getMatchNumAndLimit() {
        return optionOneText;
    }

    /**
     * optionTwoText comes from notepad_desc_tv and optionThreeText from notepad_name_tv, so the
     * description comes before the name in both field and argument order.
     */
    public TextView getNotepadDescTv() {
        return optionTwoText;
    }

    public TextView getNotepadNameTv() {
        return optionThreeText;
    }

    public TextView getSttDataLinesTv() {
        return optionFourText;
    }

    /**
     * radioOne through radioSix map in order to theme1_radio_btn through theme6_radio_btn.
     */
    public RadioButton getTheme1RadioBtn() {
        return radioOne;
    }

    public RadioButton getTheme2RadioBtn() {
        return radioTwo;
    }

    public RadioButton getTheme3RadioBtn() {
        return radioThree;
    }

    public RadioButton getTheme4RadioBtn() {
        return radioFour;
    }

    public RadioButton getTheme5RadioBtn() {
        return radioFive;
    }

    public RadioButton getTheme6RadioBtn() {
        return radioSix;
    }

    /**
     * A RadioGroup unchecks its other buttons only for RadioButtons that are its direct children,
     * which the layout decides, not this class.
     */
    public RadioGroup getThemePickRadioGroup() {
        return radioGroup;
    }

    /**
     * confirmButton is filled from update_desc_btn, and cancelButton, returned by
     * getUpdateNameBtn, from update_name_btn.
     */
    public Button getUpdateDescBtn() {
        return confirmButton;
    }

    public Button getUpdateNameBtn() {
        return cancelButton;
    }

    public static NotDetailListHeadNpMineBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws. Each looked-up view is cast to
        // its parameter type at this call, so an id bound to a different widget class fails here
        // with ClassCastException.
        return new NotDetailListHeadNpMineBinding((ConstraintLayout) view, null, null, null, null, null,
                view.findViewById(R.id.match_num_and_limit), null, null, view.findViewById(R.id.notepad_desc_tv),
                view.findViewById(R.id.notepad_name_tv), null, view.findViewById(R.id.stt_data_lines_tv),
                view.findViewById(R.id.theme1_radio_btn), view.findViewById(R.id.theme2_radio_btn),
                view.findViewById(R.id.theme3_radio_btn), view.findViewById(R.id.theme4_radio_btn),
                view.findViewById(R.id.theme5_radio_btn), view.findViewById(R.id.theme6_radio_btn), null,
                view.findViewById(R.id.theme_pick_radio_group), view.findViewById(R.id.update_desc_btn),
                view.findViewById(R.id.update_name_btn));
    }

    /**
     * Inflates not_detail_list_head_np_mine and binds it in one step. With attachToParent set to
     * true the inflater returns parent, so bind casts and searches parent instead.
     */
    public static NotDetailListHeadNpMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.not_detail_list_head_np_mine, parent, attachToParent));
    }
}
