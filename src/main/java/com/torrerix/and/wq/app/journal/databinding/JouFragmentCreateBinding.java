/*
 * Binds the journal creation screen under a ConstraintLayout root: a cancel button, a scrolling
 * content area, a name input, left and right theme icon rows, a cover image and a finish button.
 * bind also finds the six theme icon views, but the constructor drops them and keeps only the
 * other eight references. Code that needs a single theme icon has to look it up again from the
 * root or an icon row.
 */
package com.torrerix.and.wq.app.journal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.journal.R;

/**
 * The root field is named root here, not rootView as in most sibling bindings.
 */
public final class JouFragmentCreateBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Declared second but passed thirteenth, just before tryCreateFinishBtn.
     */
    public final ImageView themePickedCoverIv;
    public final Button cancelOrGoBackBtn;
    public final ScrollView contentScrollV;
    public final LinearLayout leftThemeIconGroup;
    public final LinearLayout rightThemeIconGroup;
    public final EditText journalNameInputEt;
    public final Button tryCreateFinishBtn;

    /**
     * The parameter order differs from the field order. themePickedCoverIv and tryCreateFinishBtn come last, after
     * include1 to include6, which are taken but not stored.
     */
    public JouFragmentCreateBinding(ConstraintLayout rootView, Button cancelOrGoBackBtn, ScrollView contentScrollV,
                            EditText journalNameInputEt, LinearLayout leftThemeIconGroup, LinearLayout rightThemeIconGroup,
                            View include1, View include2, View include3, View include4,
                            View include5, View include6, ImageView themePickedCoverIv, Button tryCreateFinishBtn) {
        // The parameter rootView is stored into the field named root.
        this.root = rootView;
        this.cancelOrGoBackBtn = cancelOrGoBackBtn;
        this.contentScrollV = contentScrollV;
        this.journalNameInputEt = journalNameInputEt;
        this.leftThemeIconGroup = leftThemeIconGroup;
        this.rightThemeIconGroup = rightThemeIconGroup;
        this.themePickedCoverIv = themePickedCoverIv;
        this.tryCreateFinishBtn = tryCreateFinishBtn;
    }

    // 返回根视图
    @Override
    public View getRoot() { return this.root; }

    /**
     * All six theme icon lookups run on every bind even though the constructor discards their
     * results. If any of those ids is absent, null is passed and nothing fails.
     */
    public static JouFragmentCreateBinding bind(View view) {
        return new JouFragmentCreateBinding((ConstraintLayout) view, view.findViewById(R.id.cancel_or_go_back_btn),
                view.findViewById(R.id.content_scroll_v), view.findViewById(R.id.journal_name_input_et),
                view.findViewById(R.id.left_theme_icon_group), view.findViewById(R.id.right_theme_icon_group),
                view.findViewById(R.id.theme1_icon_view), view.findViewById(R.id.theme2_icon_view),
                view.findViewById(R.id.theme3_icon_view), view.findViewById(R.id.theme4_icon_view),
                view.findViewById(R.id.theme5_icon_view), view.findViewById(R.id.theme6_icon_view),
                view.findViewById(R.id.theme_picked_cover_iv), view.findViewById(R.id.try_create_finish_btn));
    }
}
