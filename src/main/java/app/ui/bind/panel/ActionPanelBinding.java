/*
 * Holds direct references to one panel's views: a ConstraintLayout root, six buttons and one text
 * view, all fixed when the object is built. It has no bind or inflate factory, so whoever creates
 * it must look up each view and pass them in order. getRoot returns the root it was given. No
 * argument is null-checked.
 */
package app.ui.bind.panel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button sha2QqQzoneBtn;
    public final Button sha2QqSessionBtn;
    public final Button sha2SnWeiboBtn;
    public final Button sha2WcMomentBtn;
    public final Button sha2WcSessionBtn;
    public final Button shaCancelCrossBtn;
    public final TextView shaJournalCardTv;

    /**
     * All six Button parameters share a type, so passing two of them in the wrong order compiles
     * but points each field at the other button.
     */
    public ActionPanelBinding(
            ConstraintLayout root,
            Button sha2QqQzoneBtn,
            Button sha2QqSessionBtn,
            Button sha2SnWeiboBtn,
            Button sha2WcMomentBtn,
            Button sha2WcSessionBtn,
            Button shaCancelCrossBtn,
            TextView shaJournalCardTv
    ) {
        this.root = root;
        this.sha2QqQzoneBtn = sha2QqQzoneBtn;
        this.sha2QqSessionBtn = sha2QqSessionBtn;
        this.sha2SnWeiboBtn = sha2SnWeiboBtn;
        this.sha2WcMomentBtn = sha2WcMomentBtn;
        this.sha2WcSessionBtn = sha2WcSessionBtn;
        this.shaCancelCrossBtn = shaCancelCrossBtn;
        this.shaJournalCardTv = shaJournalCardTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
