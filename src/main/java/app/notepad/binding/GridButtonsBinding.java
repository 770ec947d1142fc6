package app.notepad.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.base.rv_related.GridRecyclerView;

import m.z.a_2;

public final class GridButtonsBinding implements a_2 {
    public final ConstraintLayout root;

    public final GridRecyclerView gridView;
    public final Button leftButton;
    public final Button rightButton;
    public final TextView titleText;
    public final Button firstButton;
    public final Button secondButton;

    /**
     * Argument order differs from field order: firstButton and secondButton come before titleText,
     * leftButton and rightButton. The four Button arguments share a type, so a mix-up compiles.
     * footerDivider is dropped.
     */
    public GridButtonsBinding(ConstraintLayout root, GridRecyclerView gridView, Button firstButton, Button secondButton, TextView titleText, Button leftButton, Button rightButton, View footerDivider) {
        this.root = root;
        this.gridView = gridView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public View b() { return root; }
}
