package app.journal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Item with one createEntranceIv and one title. The fields mirror ImageTextRowBinding, but the type is
 * distinct, so one cannot be passed where the other is expected.
 */
public final class JouEntranceViewCreateBinding implements ViewBinding {
    public final ConstraintLayout rootView;       // 根布局（约束布局）
    public final ImageView createEntranceIv;           // 图标视图
    public final TextView createTipTxtTv;        // 标题文字视图

    public JouEntranceViewCreateBinding(ConstraintLayout rootView,
                                    ImageView createEntranceIv,
                                    TextView createTipTxtTv) {
        this.rootView = rootView;
        this.createEntranceIv = createEntranceIv;
        this.createTipTxtTv = createTipTxtTv;
    }

    // 返回根视图
    @Override
    public View getRoot() {
        return rootView;
    }
}
