/*
 * Holds a FrameLayout root and two buttons supplied by the caller. There is no bind or inflate
 * here, so whoever builds it must find the views and call the constructor; getRoot returns the
 * root.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class NotFragmentTurnOnMatchBinding implements ViewBinding {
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
    public View getRoot() { return root; }

}
