package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * There are six radio buttons but only four option texts. Nothing here ties a radio to a text, and
 * radioGroup is a separate field.
 */
public final class RadioThemeBinding implements a_2 {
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
    public RadioThemeBinding(ConstraintLayout root, View topSpacer, View rowOneDivider, View rowTwoDivider, View rightDivider, ImageView boardIcon, TextView optionOneText, ImageView iconOne, ImageView iconTwo, TextView optionTwoText, TextView optionThreeText, ImageView iconThree, TextView optionFourText, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, RadioButton radioSix, ImageView iconFour, RadioGroup radioGroup, Button confirmButton, Button cancelButton) {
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
    public View b() { return root; }
}
