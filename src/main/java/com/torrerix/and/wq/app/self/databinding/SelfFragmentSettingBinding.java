/*
 * Gives typed access to three buttons and three text views of one layout under a ConstraintLayout
 * root. bind looks each up by id and passes them, with nulls in the dropped slots, to the
 * constructor, which keeps them in final fields; getRoot returns the root.
 */
package com.torrerix.and.wq.app.self.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.self.R;

/**
 * Six child views stay reachable besides root; getRoot() returns root.
 */
public final class SelfFragmentSettingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button sesAccountLogoutBtn;
    public final TextView sesAppVersionTv;
    public final Button sesBtmNavUpBackBtn;
    public final Button sesNav2FeedbackBtn;
    public final TextView sesPrivacyPolicyTv;
    public final TextView sesUserAgreementTv;

    /**
     * footerDivider and priceIcon are dropped.
     */
    public SelfFragmentSettingBinding(ConstraintLayout root, Button sesAccountLogoutBtn, TextView sesAppVersionTv, View footerDivider, Button sesBtmNavUpBackBtn, Button sesNav2FeedbackBtn, TextView sesPrivacyPolicyTv, ImageView priceIcon, TextView sesUserAgreementTv) {
        this.root = root;
        this.sesAccountLogoutBtn = sesAccountLogoutBtn;
        this.sesAppVersionTv = sesAppVersionTv;
        this.sesBtmNavUpBackBtn = sesBtmNavUpBackBtn;
        this.sesNav2FeedbackBtn = sesNav2FeedbackBtn;
        this.sesPrivacyPolicyTv = sesPrivacyPolicyTv;
        this.sesUserAgreementTv = sesUserAgreementTv;
    }

    @Override
    public View getRoot() { return root; }

    /** Views the binding drops are not in the layout, so they are passed as null. */
    public static SelfFragmentSettingBinding bind(View view) {
        // The nulls sit in the footerDivider slot after ses_app_version_tv and in the priceIcon
        // slot after ses_privacy_policy_tv. ses_btm_nav_up_back_btn and ses_nav2_feedback_btn both
        // fill Button parameters side by side, so swapping those two calls compiles and swaps the
        // fields. A root that is not a ConstraintLayout throws ClassCastException.
        return new SelfFragmentSettingBinding((ConstraintLayout) view, view.findViewById(R.id.ses_account_logout_btn), view.findViewById(R.id.ses_app_version_tv), null, view.findViewById(R.id.ses_btm_nav_up_back_btn), view.findViewById(R.id.ses_nav2_feedback_btn), view.findViewById(R.id.ses_privacy_policy_tv), null, view.findViewById(R.id.ses_user_agreement_tv));
    }
}
