package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.R;

public final class AppMessageListItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView contentText;
    public final TextView dateTimeText;
    public final TextView fromUserText;

    /**
     * The three labels share one type, so argument order alone decides which view each field
     * refers to.
     */
    public AppMessageListItemBinding(
            ConstraintLayout root,
            TextView contentText,
            TextView dateTimeText,
            TextView fromUserText
    ) {
        this.root = root;
        this.contentText = contentText;
        this.dateTimeText = dateTimeText;
        this.fromUserText = fromUserText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public TextView getMsgContentTxtTv() {
        return contentText;
    }

    public TextView getMsgDateTimeTv() {
        return dateTimeText;
    }

    public TextView getMsgFromUserTv() {
        return fromUserText;
    }

    public static AppMessageListItemBinding bind(View view) {
        return new AppMessageListItemBinding((ConstraintLayout) view, view.findViewById(R.id.msg_content_txt_tv),
                view.findViewById(R.id.msg_date_time_tv), view.findViewById(R.id.msg_from_user_tv));
    }
}
