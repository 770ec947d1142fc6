package app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * inactivateGroup is a ConstraintLayout Group, so a visibility change on it applies to every view it
 * references.
 */
public final class JouEntranceViewBrowseBinding implements ViewBinding {
    public final ConstraintLayout rootView;         // 根布局（约束布局）
    public final ImageView journalIconIv;                 // 图标图像
    public final Group inactivateGroup;                  // 管理卡片的分组
    public final TextView inviteCodeTv;                // 标题文本
    public final TextView journalNameTv;             // 副标题文本
    public final Button enterBtn;               // 动作按钮
    public final TextView unreadCountTv;               // 详细文本

    /**
     * inactivateMask and placeholderText are received but not kept, so they cannot be reached through
     * this binding. Four TextView parameters sit in this list, so a misplaced argument compiles
     * silently.
     */
    public JouEntranceViewBrowseBinding(ConstraintLayout rootView,
                               ImageView journalIconIv,
                               Group inactivateGroup,
                               ImageView inactivateMask,
                               TextView inviteCodeTv,
                               TextView placeholderText,
                               TextView journalNameTv,
                               Button enterBtn,
                               TextView unreadCountTv) {
        this.rootView = rootView;
        this.journalIconIv = journalIconIv;
        this.inactivateGroup = inactivateGroup;
        this.inviteCodeTv = inviteCodeTv;
        this.journalNameTv = journalNameTv;
        this.enterBtn = enterBtn;
        this.unreadCountTv = unreadCountTv;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}
}
