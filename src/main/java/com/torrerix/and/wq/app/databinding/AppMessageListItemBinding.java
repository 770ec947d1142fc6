package com.torrerix.and.wq.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.R;

public final class AppMessageListItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * The three labels share one type, so argument order alone decides which view each field
     * refers to.
     */
    public AppMessageListItemBinding(
            ConstraintLayout root,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel
    ) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public TextView getMsgContentTxtTv() {
        return firstLabel;
    }

    public TextView getMsgDateTimeTv() {
        return secondLabel;
    }

    public TextView getMsgFromUserTv() {
        return thirdLabel;
    }

    public static AppMessageListItemBinding bind(View view) {
        return new AppMessageListItemBinding((ConstraintLayout) view, view.findViewById(R.id.msg_content_txt_tv),
                view.findViewById(R.id.msg_date_time_tv), view.findViewById(R.id.msg_from_user_tv));
    }
}
