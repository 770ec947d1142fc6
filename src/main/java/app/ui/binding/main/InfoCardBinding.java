/*
 * Holds direct references to the views of an info card inside a ConstraintLayout, so callers can
 * set the icon and three text lines without looking views up. The constructor stores the given
 * views, and getRoot returns the layout that contains them.
 */
package app.ui.binding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final ImageView iconImage;                    // 图标
    public final TextView titleText;                 // 标题文字
    public final TextView subtitleText;              // 副标题文字
    public final TextView detailText;                // 详细文字

    /**
     * Each stored field is final and assigned once here, so the binding keeps pointing at the
     * views passed in for its whole lifetime.
     */
    public InfoCardBinding(ConstraintLayout rootView, View centerGuide,
                            ImageView iconImage, TextView titleText,
                            TextView subtitleText, TextView detailText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}
}
