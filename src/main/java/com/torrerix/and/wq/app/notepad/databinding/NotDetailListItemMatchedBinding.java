/*
 * Binds a list row under a ConstraintLayout root with three texts and a theme color view. inflate
 * creates the row from its layout, looks up the four children by id and passes them straight to
 * the constructor, which stores each one as a public final field.
 */
package com.torrerix.and.wq.app.notepad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrerix.and.wq.com.diary.BookThemeColorView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torrerix.and.wq.app.notepad.R;

public final class NotDetailListItemMatchedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView authorNameTv;
    public final TextView matchTimeTv;
    public final TextView notepadNameTv;
    /**
     * The lookup result is cast to this custom view type at the inflate call, so any other widget
     * under theme_circle_cv throws ClassCastException there.
     */
    public final BookThemeColorView themeCircleCv;

    /**
     * All five arguments are kept in the same order as the fields, so the constructor and the
     * field list can be read side by side.
     */
    public NotDetailListItemMatchedBinding(ConstraintLayout root, TextView authorNameTv, TextView matchTimeTv, TextView notepadNameTv, BookThemeColorView themeCircleCv) {
        this.root = root;
        this.authorNameTv = authorNameTv;
        this.matchTimeTv = matchTimeTv;
        this.notepadNameTv = notepadNameTv;
        this.themeCircleCv = themeCircleCv;
    }

    @Override
    public View getRoot() { return root; }

    /**
     * This is the only factory; there is no bind. With attachToParent set to true the inflater
     * returns parent, and the cast and lookups then treat parent as the row.
     */
    public static NotDetailListItemMatchedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.not_detail_list_item_matched, parent, attachToParent);
        return new NotDetailListItemMatchedBinding((ConstraintLayout) view, view.findViewById(R.id.author_name_tv),
                view.findViewById(R.id.match_time_tv), view.findViewById(R.id.notepad_name_tv), view.findViewById(R.id.theme_circle_cv));
    }
}
