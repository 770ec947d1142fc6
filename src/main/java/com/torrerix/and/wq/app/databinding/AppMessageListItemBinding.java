/*
 * Holds the three labels of one message list row, looked up by id from the row's ConstraintLayout
 * root in bind.
 */
package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.R;

public final class AppMessageListItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView msgContentTxtTv;
    public final TextView msgDateTimeTv;
    public final TextView msgFromUserTv;

    /**
     * The three labels share one type, so argument order alone decides which view each field
     * refers to.
     */
    public AppMessageListItemBinding(
            ConstraintLayout root,
            TextView msgContentTxtTv,
            TextView msgDateTimeTv,
            TextView msgFromUserTv
    ) {
        this.root = root;
        this.msgContentTxtTv = msgContentTxtTv;
        this.msgDateTimeTv = msgDateTimeTv;
        this.msgFromUserTv = msgFromUserTv;
    }

    /**
     * Returns the view bind was given, which is the row itself.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Arguments go content, date-time, from-user, matching the constructor; a root of another type
     * throws ClassCastException, and an id missing from the layout stores null.
     */
    public static AppMessageListItemBinding bind(View view) {
        return new AppMessageListItemBinding((ConstraintLayout) view, view.findViewById(R.id.msg_content_txt_tv),
                view.findViewById(R.id.msg_date_time_tv), view.findViewById(R.id.msg_from_user_tv));
    }
}
