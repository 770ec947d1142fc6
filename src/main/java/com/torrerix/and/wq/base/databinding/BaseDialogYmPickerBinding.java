/*
 * Holds the two NumberPickers of the year and month picker layout. inflate builds the layout with
 * no parent and finds both pickers by id.
 */
package com.torrerix.and.wq.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;

import com.torrerix.and.wq.base.R;

/** The year and month pickers of the month picker dialog. */
public final class BaseDialogYmPickerBinding implements ViewBinding {
    /**
     * Private, unlike the pickers, so callers reach the root only through getRoot.
     */
    private final LinearLayout root;
    public final NumberPicker monthNumberPicker;
    public final NumberPicker yearNumberPicker;

    public BaseDialogYmPickerBinding(LinearLayout root, NumberPicker monthNumberPicker, NumberPicker yearNumberPicker) {
        this.root = root;
        this.monthNumberPicker = monthNumberPicker;
        this.yearNumberPicker = yearNumberPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BaseDialogYmPickerBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not applied; the dialog that
        // shows this view sizes it instead.
        View view = inflater.inflate(R.layout.base_dialog_ym_picker, null, false);
        // The month picker is passed before the year picker. Both are NumberPickers, so only their
        // position keeps them apart.
        return new BaseDialogYmPickerBinding((LinearLayout) view, view.findViewById(R.id.month_number_picker),
                view.findViewById(R.id.year_number_picker));
    }
}
