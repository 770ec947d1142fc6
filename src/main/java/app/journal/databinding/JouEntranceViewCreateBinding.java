package app.journal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Item with one icon and one title. The fields mirror ImageTextRowBinding, but the type is
 * distinct, so one cannot be passed where the other is expected.
 */
public final class JouEntranceViewCreateBinding implements ViewBinding {
    public final ConstraintLayout rootView;       // 根布局（约束布局）
    public final ImageView icon;           // 图标视图
    public final TextView titleText;        // 标题文字视图

    public JouEntranceViewCreateBinding(ConstraintLayout rootView,
                                    ImageView icon,
                                    TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
    }

    // 返回根视图
    @Override
    public View getRoot() {
        return rootView;
    }

    public ImageView getCreateEntranceIv() {
        return icon;
    }

    public TextView getCreateTipTxtTv() {
        return titleText;
    }
}
