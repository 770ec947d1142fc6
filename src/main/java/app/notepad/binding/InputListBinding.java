package app.notepad.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.and.wq.app.base.widget.CloseableInputView;

import m.z.a_2;

public final class InputListBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button closeButton;
    public final CloseableInputView inputView;
    public final RecyclerView listView;

    /**
     * inputDivider sits between closeButton and inputView in the argument list and is discarded.
     * The other three child views are kept.
     */
    public InputListBinding(ConstraintLayout root, Button closeButton, View inputDivider, CloseableInputView inputView, RecyclerView listView) {
        this.root = root;
        this.closeButton = closeButton;
        this.inputView = inputView;
        this.listView = listView;
    }

    @Override
    public View b() { return root; }
}
