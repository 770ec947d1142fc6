package app.notepad.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.diary.BookThemeColorView;

import m.z.a_2;

public final class BookThemeBinding implements a_2 {
    public final ConstraintLayout root;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final BookThemeColorView colorView;

    /**
     * All five arguments are kept in the same order as the fields, so the constructor and the
     * field list can be read side by side.
     */
    public BookThemeBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView footerText, BookThemeColorView colorView) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.colorView = colorView;
    }

    @Override
    public View b() { return root; }
}
