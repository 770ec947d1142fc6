/*
 * Holds references to a journal detail grid header under a ConstraintLayout root: an admin name
 * label, name and description update buttons, six theme radio buttons and their radio group, and
 * name, description and member count labels. bind casts the root and finds each child by id in
 * constructor order.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.journal.R;

/** The head of the journal detail grid: name, description, theme radios, member count and the user. */
public final class JouDetailGridHeadPartBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView adminNameTv;
    public final Button adminUpdateJDescBtn;
    public final Button adminUpdateJNameBtn;
    /**
     * The six theme buttons are separate fields. bind passes them in id order d_theme1 through
     * d_theme6, so dTheme1RadioBtn maps to d_theme1_radio_btn, and so on up to six.
     */
    public final RadioButton dTheme1RadioBtn;
    public final RadioButton dTheme2RadioBtn;
    public final RadioButton dTheme3RadioBtn;
    public final RadioButton dTheme4RadioBtn;
    public final RadioButton dTheme5RadioBtn;
    public final RadioButton dTheme6RadioBtn;
    /**
     * Whether the six buttons are children of this group depends on the layout, not on this class.
     */
    public final RadioGroup jdhThemeRadioGroup;
    public final TextView jouDescShowOrEdit;
    public final TextView jouNameShowOrEdit;
    public final TextView memberCountAndLimit;

    /**
     * Fourteen parameters with runs of one type, six RadioButtons and three trailing TextViews,
     * mean only position tells them apart. A swapped pair still compiles.
     */
    public JouDetailGridHeadPartBinding(ConstraintLayout root, TextView adminNameTv, Button adminUpdateJDescBtn,
            Button adminUpdateJNameBtn, RadioButton dTheme1RadioBtn, RadioButton dTheme2RadioBtn, RadioButton dTheme3RadioBtn,
            RadioButton dTheme4RadioBtn, RadioButton dTheme5RadioBtn, RadioButton dTheme6RadioBtn, RadioGroup jdhThemeRadioGroup,
            TextView jouDescShowOrEdit, TextView jouNameShowOrEdit, TextView memberCountAndLimit) {
        this.root = root;
        this.adminNameTv = adminNameTv;
        this.adminUpdateJDescBtn = adminUpdateJDescBtn;
        this.adminUpdateJNameBtn = adminUpdateJNameBtn;
        this.dTheme1RadioBtn = dTheme1RadioBtn;
        this.dTheme2RadioBtn = dTheme2RadioBtn;
        this.dTheme3RadioBtn = dTheme3RadioBtn;
        this.dTheme4RadioBtn = dTheme4RadioBtn;
        this.dTheme5RadioBtn = dTheme5RadioBtn;
        this.dTheme6RadioBtn = dTheme6RadioBtn;
        this.jdhThemeRadioGroup = jdhThemeRadioGroup;
        this.jouDescShowOrEdit = jouDescShowOrEdit;
        this.jouNameShowOrEdit = jouNameShowOrEdit;
        this.memberCountAndLimit = memberCountAndLimit;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static JouDetailGridHeadPartBinding bind(View view) {
        // Null from a missing id is stored unchecked, and the cast throws if the root is not a
        // ConstraintLayout.
        return new JouDetailGridHeadPartBinding((ConstraintLayout) view, view.findViewById(R.id.admin_name_tv),
                view.findViewById(R.id.admin_update_j_desc_btn), view.findViewById(R.id.admin_update_j_name_btn),
                view.findViewById(R.id.d_theme1_radio_btn), view.findViewById(R.id.d_theme2_radio_btn),
                view.findViewById(R.id.d_theme3_radio_btn), view.findViewById(R.id.d_theme4_radio_btn),
                view.findViewById(R.id.d_theme5_radio_btn), view.findViewById(R.id.d_theme6_radio_btn),
                view.findViewById(R.id.jdh_theme_radio_group), view.findViewById(R.id.jou_desc_show_or_edit),
                view.findViewById(R.id.jou_name_show_or_edit), view.findViewById(R.id.member_count_and_limit));
    }
}
