/*
 * Wraps the footer layout of the journal detail grid: bind() takes its root, which must be a
 * FrameLayout or the cast throws, and looks up the quit button by id.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.journal.R;

public final class JouDetailGridFootPartBinding implements ViewBinding {
    public final FrameLayout rootView;          // 根布局（帧布局）
    public final Button quitTheJournalBtn;             // 按钮

    public JouDetailGridFootPartBinding(FrameLayout rootView,
                               Button quitTheJournalBtn) {
        this.rootView = rootView;
        this.quitTheJournalBtn = quitTheJournalBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() {return this.rootView;}

    public static JouDetailGridFootPartBinding bind(View view) {
        // If the layout has no quit_the_journal_btn, quitTheJournalBtn is null.
        return new JouDetailGridFootPartBinding((FrameLayout) view, view.findViewById(R.id.quit_the_journal_btn));
    }
}
