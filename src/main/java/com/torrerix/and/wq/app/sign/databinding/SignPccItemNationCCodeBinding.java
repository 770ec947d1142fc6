/*
 * Binds one nation row of the calling-code list. inflate inflates the row layout, finds the
 * calling code and country name text views by id, and hands them to the constructor with the root.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.sign.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Title and subtitle are both TextViews. Swapping the two constructor arguments compiles but binds
 * each one to the other's field.
 */
public final class SignPccItemNationCCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;      // 根布局 (ConstraintLayout)
    public final TextView spcCallingCodeTv;             // 标题文本 (TextView)
    public final TextView spcCountryNameTv;          // 副标题文本 (TextView)


    // 构造
    public SignPccItemNationCCodeBinding(ConstraintLayout rootView,
                            TextView spcCallingCodeTv,
                            TextView spcCountryNameTv) {
        this.rootView = rootView;
        this.spcCallingCodeTv = spcCallingCodeTv;
        this.spcCountryNameTv = spcCountryNameTv;
    }

    // 返回根视图
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attach is passed straight to LayoutInflater.inflate.
     */
    public static SignPccItemNationCCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false, v is the inflated layout's root, which the cast below requires to be
        // a ConstraintLayout.
        View v = inflater.inflate(R.layout.sign_pcc_item_nation_c_code, parent, attach);
        // The calling code view must come before the country name view, because both are TextViews
        // and the compiler cannot tell them apart.
        return new SignPccItemNationCCodeBinding((ConstraintLayout) v, v.findViewById(R.id.spc_calling_code_tv),
                v.findViewById(R.id.spc_country_name_tv));
    }
}
