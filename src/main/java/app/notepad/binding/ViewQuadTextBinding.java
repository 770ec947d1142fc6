/*
 * Groups a root View with four TextViews behind the ViewBinding interface, each fixed at
 * construction.
 */
package app.notepad.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewQuadTextBinding implements ViewBinding {
    public final View root;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Arguments fill firstText through fourthText in order; since all four share one type, swapped
     * arguments still compile but bind the wrong views.
     */
    public ViewQuadTextBinding(View root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public View getRoot() { return root; }
}
