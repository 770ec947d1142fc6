package app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * cardsGroup is a ConstraintLayout Group, so a visibility change on it applies to every view it
 * references.
 */
public final class JouEntranceViewBrowseBinding implements ViewBinding {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final ImageView iconDog;                 // 图标图像
    public final Group cardsGroup;                  // 管理卡片的分组
    public final TextView titleText;                // 标题文本
    public final TextView subtitleText;             // 副标题文本
    public final Button actionButton;               // 动作按钮
    public final TextView detailText;               // 详细文本

    /**
     * inactivateMask and placeholderText are received but not kept, so they cannot be reached through
     * this binding. Four TextView parameters sit in this list, so a misplaced argument compiles
     * silently.
     */
    public JouEntranceViewBrowseBinding(ConstraintLayout rootView,
                               ImageView iconDog,
                               Group cardsGroup,
                               ImageView inactivateMask,
                               TextView titleText,
                               TextView placeholderText,
                               TextView subtitleText,
                               Button actionButton,
                               TextView detailText) {
        this.rootView = rootView;
        this.iconDog = iconDog;
        this.cardsGroup = cardsGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.detailText = detailText;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}

    public ImageView getJournalIconIv() {
        return iconDog;
    }

    public Group getInactivateGroup() {
        return cardsGroup;
    }

    public TextView getInviteCodeTv() {
        return titleText;
    }

    public TextView getJournalNameTv() {
        return subtitleText;
    }

    public Button getEnterBtn() {
        return actionButton;
    }

    public TextView getUnreadCountTv() {
        return detailText;
    }
}
