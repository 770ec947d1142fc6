package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import m.z.a_2;

public final class NotFragmentTurnOnMatchBinding implements a_2 {
    public final FrameLayout root;

    public final Button leftButton;
    public final Button rightButton;

    /**
     * Both buttons share a type, so leftButton must be passed before rightButton.
     */
    public NotFragmentTurnOnMatchBinding(FrameLayout root, Button leftButton, Button rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public View b() { return root; }

}
