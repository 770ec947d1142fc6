/*
 * Binds a grid cell laid out as a FrameLayout that holds a label, a checkable text and a thumbnail
 * image. inflate creates the cell from its layout, looks up the three children by id and hands
 * them to the constructor, which stores them as public final fields.
 */
package com.torrerix.and.wq.app.media.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.media.R;

public final class MedPickerGridItemCommonBinding implements ViewBinding {

    public final FrameLayout root;
    public final TextView labelText;
    public final CheckedTextView selection;
    public final ImageView thumbnail;

    /**
     * A CheckedTextView is also a TextView, so it compiles in the labelText slot too. Only
     * position tells the two apart.
     */
    public MedPickerGridItemCommonBinding(
            FrameLayout root,
            TextView labelText,
            CheckedTextView selection,
            ImageView thumbnail
    ) {
        this.root = root;
        this.labelText = labelText;
        this.selection = selection;
        this.thumbnail = thumbnail;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attach set to true, the inflater adds the cell to parent and returns parent instead of
     * the cell, so the FrameLayout cast and the id lookups then apply to parent.
     */
    public static MedPickerGridItemCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.med_picker_grid_item_common, parent, attach);
        return new MedPickerGridItemCommonBinding((FrameLayout) v, v.findViewById(R.id.label_text),
                v.findViewById(R.id.selection), v.findViewById(R.id.thumbnail));
    }
}
