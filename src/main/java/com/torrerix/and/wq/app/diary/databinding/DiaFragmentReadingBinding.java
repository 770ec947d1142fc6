package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrerix.and.wq.app.diary.R;

public final class DiaFragmentReadingBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * contentGroup is a ConstraintLayout Group. A visibility change on it also applies to every
     * view it references in the layout.
     */
    public final Group contentGroup;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button deleteButton;
    public final CloseableInputView inputView;
    public final Button sendButton;
    public final RecyclerView itemList;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Four Buttons are passed back to back, so their order must match exactly. A swap compiles and
     * silently makes cancel and confirm trade places.
     */
    public DiaFragmentReadingBinding(
            ConstraintLayout root,
            Group contentGroup,
            Button cancelButton,
            Button confirmButton,
            Button deleteButton,
            CloseableInputView inputView,
            Button sendButton,
            View spareView,
            RecyclerView itemList,
            SmartRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.contentGroup = contentGroup;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.deleteButton = deleteButton;
        this.inputView = inputView;
        this.sendButton = sendButton;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public Group getBottomActionGroup() {
        return contentGroup;
    }

    public Button getBottomBackNavBtn() {
        return cancelButton;
    }

    public Button getBottomCommentBtn() {
        return confirmButton;
    }

    public Button getBottomILikeItBtn() {
        return deleteButton;
    }

    public CloseableInputView getBottomInputCiv() {
        return inputView;
    }

    public Button getBottomMoreActBtn() {
        return sendButton;
    }

    public RecyclerView getContentDetailRv() {
        return itemList;
    }

    public SmartRefreshLayout getContentDetailSrl() {
        return refreshLayout;
    }

    /** The spare view is not kept, so the layout does not hold it. */
    public static DiaFragmentReadingBinding bind(View view) {
        return new DiaFragmentReadingBinding((ConstraintLayout) view, view.findViewById(R.id.bottom_action_group),
                view.findViewById(R.id.bottom_back_nav_btn), view.findViewById(R.id.bottom_comment_btn),
                view.findViewById(R.id.bottom_i_like_it_btn), view.findViewById(R.id.bottom_input_civ),
                view.findViewById(R.id.bottom_more_act_btn), null, view.findViewById(R.id.content_detail_rv),
                view.findViewById(R.id.content_detail_srl));
    }
}
