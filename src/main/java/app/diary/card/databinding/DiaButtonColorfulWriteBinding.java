package app.diary.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torrerix.and.wq.app.R;

/** The write card (a merge layout): a coloured background, a translucent block and the real button. */
public final class DiaButtonColorfulWriteBinding implements ViewBinding {
    private final View root;
    public final View colorsBgView;
    public final MaterialButton foreRealBtn;
    public final View transRectView;

    public DiaButtonColorfulWriteBinding(View root, View colorsBgView, MaterialButton foreRealBtn, View transRectView) {
        this.root = root;
        this.colorsBgView = colorsBgView;
        this.foreRealBtn = foreRealBtn;
        this.transRectView = transRectView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the card's views into [parent], which becomes the root. */
    public static DiaButtonColorfulWriteBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.dia_button_colorful_write, parent);
        return new DiaButtonColorfulWriteBinding(parent, parent.findViewById(R.id.colors_bg_view),
                parent.findViewById(R.id.fore_real_btn), parent.findViewById(R.id.trans_rect_view));
    }
}
