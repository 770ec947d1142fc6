package app.ui.bind.editor;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InputSheetBinding implements ViewBinding {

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
    public InputSheetBinding(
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
}
