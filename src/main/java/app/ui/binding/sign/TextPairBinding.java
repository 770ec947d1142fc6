package app.ui.binding.sign;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * Title and subtitle are both TextViews. Swapping the two constructor arguments compiles but binds
 * each one to the other's field.
 */
public final class TextPairBinding implements a_2 {
    public final ConstraintLayout rootView;      // 根布局 (ConstraintLayout)
    public final TextView titleText;             // 标题文本 (TextView)
    public final TextView subtitleText;          // 副标题文本 (TextView)


    // 构造
    public TextPairBinding(ConstraintLayout rootView,
                            TextView titleText,
                            TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // 返回根视图
    @Override
    public View b() {
        return rootView;
    }
}
