package app.journal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row with one icon and one title under a ConstraintLayout root. It has the same shape as
 * ImageTextItemBinding, but the two types are not interchangeable.
 */
public final class JouEntranceViewSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;       // 根布局（约束布局）
    public final ImageView icon;           // 图标
    public final TextView titleText;        // 标题文字

    public JouEntranceViewSearchBinding(ConstraintLayout rootView,
                                ImageView icon,
                                TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}

    public ImageView getSearchEntranceIv() {
        return icon;
    }

    public TextView getSearchTipTxtTv() {
        return titleText;
    }
}
