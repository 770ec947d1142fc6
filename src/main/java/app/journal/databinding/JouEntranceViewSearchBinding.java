package app.journal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row with one searchEntranceIv and one title under a ConstraintLayout root. It has the same shape as
 * ImageTextItemBinding, but the two types are not interchangeable.
 */
public final class JouEntranceViewSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;       // 根布局（约束布局）
    public final ImageView searchEntranceIv;           // 图标
    public final TextView searchTipTxtTv;        // 标题文字

    public JouEntranceViewSearchBinding(ConstraintLayout rootView,
                                ImageView searchEntranceIv,
                                TextView searchTipTxtTv) {
        this.rootView = rootView;
        this.searchEntranceIv = searchEntranceIv;
        this.searchTipTxtTv = searchTipTxtTv;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}
}
