package app.notepad.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.widget.NotSummaryDisplayView;

import m.z.a_2;

public final class NoteSummaryBinding implements a_2 {
    public final ConstraintLayout root;

    public final Button firstButton;
    public final Button secondButton;
    public final NotSummaryDisplayView summaryView;

    /**
     * buttonDivider is dropped. firstButton and secondButton share a type, so their argument
     * positions decide which field each one lands in.
     */
    public NoteSummaryBinding(ConstraintLayout root, Button firstButton, Button secondButton, View buttonDivider, NotSummaryDisplayView summaryView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.summaryView = summaryView;
    }

    @Override
    public View b() { return root; }
}
