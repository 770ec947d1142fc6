/*
 * Binds one cell of a calendar grid: a ConstraintLayout root with a pin image, a day-number text
 * and a second image. inflate creates the cell from its layout and passes it to bind, which looks
 * up the three children by id and builds the binding.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.app.notepad.R;

import androidx.viewbinding.ViewBinding;

public final class NotCalendarGridItemDayBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView currentPinIv;
    public final TextView dayNumberTv;
    public final ImageView hasWritingIv;

    /**
     * dividerView comes second but is not stored; currentPinIv, dayNumberTv and hasWritingIv follow it in
     * that exact order.
     */
    public NotCalendarGridItemDayBinding(ConstraintLayout root, View dividerView, ImageView currentPinIv, TextView dayNumberTv, ImageView hasWritingIv) {
        this.root = root;
        this.currentPinIv = currentPinIv;
        this.dayNumberTv = dayNumberTv;
        this.hasWritingIv = hasWritingIv;
    }

    @Override
    public View getRoot() { return root; }

    public static NotCalendarGridItemDayBinding bind(View view) {
        // Passes null in the dividerView slot without a lookup. A missing id among the other three
        // yields null from findViewById, stored unchecked.
        return new NotCalendarGridItemDayBinding((ConstraintLayout) view, null, view.findViewById(R.id.current_pin_iv),
                view.findViewById(R.id.day_number_tv), view.findViewById(R.id.has_writing_iv));
    }

    /**
     * With attachToParent set to true, the inflater returns parent rather than the new cell, and
     * bind then casts and searches parent.
     */
    public static NotCalendarGridItemDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.not_calendar_grid_item_day, parent, attachToParent));
    }
}
