/*
 * Holds the code-picking screen's root, its cancel button and its list view, which bind finds by
 * id in the inflated root view.
 */
package com.torrerix.and.wq.app.sign.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.sign.R;

public final class SignFragmentPickCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final Button spcCancelSlideBtn;               // 动作按钮
    public final RecyclerView spcTableItemsRv;             // 列表视图

    /**
     * topDecoration is accepted but never stored; bind always passes null for it.
     */
    public SignFragmentPickCodeBinding(ConstraintLayout rootView,
                              Button spcCancelSlideBtn,
                              RecyclerView spcTableItemsRv,
                              View topDecoration) {
        this.rootView = rootView;
        this.spcCancelSlideBtn = spcCancelSlideBtn;
        this.spcTableItemsRv = spcTableItemsRv;
    }

    // 返回根视图
    @Override
    public View getRoot() {return rootView;}

    public static SignFragmentPickCodeBinding bind(View v) {
        // The cast makes bind throw ClassCastException when v is not a ConstraintLayout, while an
        // id absent from the layout just leaves its field null.
        return new SignFragmentPickCodeBinding((ConstraintLayout) v, v.findViewById(R.id.spc_cancel_slide_btn),
                v.findViewById(R.id.spc_table_items_rv), null);
    }
}
