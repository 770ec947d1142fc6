package com.torrerix.and.wq.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.base.R;

/** The input bar of CloseableInputView: a merge layout, inflated into its parent. */
public final class BaseViewCloseableInputBinding implements ViewBinding {
    private final ViewGroup root;
    public final Button closingInputBtn;
    public final EditText commonInputEt;
    public final Button confirmSubmitBtn;

    public BaseViewCloseableInputBinding(ViewGroup root, Button closingInputBtn, EditText commonInputEt, Button confirmSubmitBtn) {
        this.root = root;
        this.closingInputBtn = closingInputBtn;
        this.commonInputEt = commonInputEt;
        this.confirmSubmitBtn = confirmSubmitBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BaseViewCloseableInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.base_view_closeable_input, parent);
        return new BaseViewCloseableInputBinding(parent, parent.findViewById(R.id.closing_input_btn),
                parent.findViewById(R.id.common_input_et), parent.findViewById(R.id.confirm_submit_btn));
    }
}
