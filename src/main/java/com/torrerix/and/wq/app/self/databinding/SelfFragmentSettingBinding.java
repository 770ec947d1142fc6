package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * Six child views stay reachable besides root; b() returns root.
 */
public final class SelfFragmentSettingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button closeButton;
    public final TextView titleText;
    public final Button addButton;
    public final Button editButton;
    public final TextView priceText;
    public final TextView noteText;

    /**
     * footerDivider and priceIcon are dropped, and the priceLabel argument is stored as noteText.
     * No field is named priceLabel.
     */
    public SelfFragmentSettingBinding(ConstraintLayout root, Button closeButton, TextView titleText, View footerDivider, Button addButton, Button editButton, TextView priceText, ImageView priceIcon, TextView priceLabel) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.addButton = addButton;
        this.editButton = editButton;
        this.priceText = priceText;
        this.noteText = priceLabel;
    }

    @Override
    public View getRoot() { return root; }

    public Button getSesAccountLogoutBtn() {
        return closeButton;
    }

    public TextView getSesAppVersionTv() {
        return titleText;
    }

    public Button getSesBtmNavUpBackBtn() {
        return addButton;
    }

    public Button getSesNav2FeedbackBtn() {
        return editButton;
    }

    public TextView getSesPrivacyPolicyTv() {
        return priceText;
    }

    public TextView getSesUserAgreementTv() {
        return noteText;
    }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentSettingBinding bind(View view) {
        return new SelfFragmentSettingBinding((ConstraintLayout) view, view.findViewById(R.id.ses_account_logout_btn), view.findViewById(R.id.ses_app_version_tv), null, view.findViewById(R.id.ses_btm_nav_up_back_btn), view.findViewById(R.id.ses_nav2_feedback_btn), view.findViewById(R.id.ses_privacy_policy_tv), null, view.findViewById(R.id.ses_user_agreement_tv));
    }
}
