package app.notepad.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.widget.NotSummaryDisplayView;

import m.z.a_2;

public final class NoteSummaryButtonsBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button topButton;
    public final Button bottomButton;
    public final NotSummaryDisplayView summaryView;
    public final Button actionButton;

    /**
     * buttonDivider sits between topButton and bottomButton and is discarded. The three Button
     * arguments share a type, so only position tells them apart.
     */
    public NoteSummaryButtonsBinding(ConstraintLayout root, Button topButton, View buttonDivider, Button bottomButton, NotSummaryDisplayView summaryView, Button actionButton) {
        this.root = root;
        this.topButton = topButton;
        this.bottomButton = bottomButton;
        this.summaryView = summaryView;
        this.actionButton = actionButton;
    }

    @Override
    public View b() { return root; }
}
