package app.ui.binding.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.z.a_2;

/**
 * The root field is named root here, not rootView as in most sibling bindings.
 */
public final class EditFormBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView imgAvatar;
    public final Button bSubmit;
    public final ScrollView scScroll;
    public final LinearLayout linLeft;
    public final LinearLayout linRight;
    public final EditText editText;
    public final Button button2;

    /**
     * The parameter order differs from the field order. imgAvatar and button2 come last, after
     * include1 to include6, which are taken but not stored.
     */
    public EditFormBinding(ConstraintLayout rootView, Button bSubmit, ScrollView scScroll,
                            EditText editText, LinearLayout linLeft, LinearLayout linRight,
                            View include1, View include2, View include3, View include4,
                            View include5, View include6, ImageView imgAvatar, Button button2) {
        this.root = rootView;
        this.bSubmit = bSubmit;
        this.scScroll = scScroll;
        this.editText = editText;
        this.linLeft = linLeft;
        this.linRight = linRight;
        this.imgAvatar = imgAvatar;
        this.button2 = button2;
    }

    // 返回根视图
    @Override
    public View b() { return this.root; }
}
