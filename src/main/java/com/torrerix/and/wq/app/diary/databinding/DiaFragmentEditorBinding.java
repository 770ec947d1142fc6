/*
 * Holds typed references to the diary editor's views, found by id in bind from an already inflated
 * FrameLayout root. Each view comes in as a positional constructor argument and lands in a final
 * field whose name often differs from its layout id. The get methods, named after the ids, return
 * those same fields, so callers can reach a view by either name.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrerix.and.wq.app.diary.R;

import com.google.android.material.button.MaterialButton;
import com.torrerix.and.wq.app.diary.widget.MoodPickerView;
import com.torrerix.and.wq.app.diary.widget.WeatherPickerView;
import com.torrerix.and.wq.com.base.DividerView;
import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.WeatherImageView;
import com.torrerix.libs.peacock.RichTextEditor;

/**
 * getRoot returns the FrameLayout root, not contentLayout or toolbarLayout. Fields are final and
 * are never reassigned after construction.
 */
public final class DiaFragmentEditorBinding implements ViewBinding {

    public final FrameLayout root;
    /**
     * Filled from id bottom_tool_bar_cl.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Filled from id insert_current_time_btn.
     */
    public final Button backButton;
    /**
     * Filled from id insert_split_line_btn.
     */
    public final Button saveButton;
    /**
     * Filled from mood_picker; unlike most fields it has no id-named getter.
     */
    public final MoodPickerView moodPicker;
    /**
     * Filled from id open_to_pick_image_btn.
     */
    public final Button addImageButton;
    public final RichTextEditor editor;
    /**
     * These four formatting buttons are MaterialButton, unlike the plain Button fields, so
     * MaterialButton-specific calls work only on them.
     */
    public final MaterialButton boldButton;
    public final MaterialButton italicButton;
    public final MaterialButton underlineButton;
    public final MaterialButton strikeButton;
    /**
     * Filled from id top_cancel_back_btn.
     */
    public final Button clearButton;
    public final MoodImageView moodImage;
    public final WeatherImageView weatherImage;
    public final TextView dateText;
    /**
     * Filled from id top_date_wm_bg_view; typed as plain View, so only View methods are reachable
     * without a cast.
     */
    public final View dividerView;
    /**
     * Filled from id top_public_save_btn.
     */
    public final Button publishButton;
    /**
     * Filled from id weather_mood_picker_cl.
     */
    public final ConstraintLayout toolbarLayout;
    /**
     * Filled from weather_picker; it has no id-named getter.
     */
    public final WeatherPickerView weatherPicker;

    /**
     * Twenty-one positional arguments with repeated types: several Buttons, four MaterialButtons
     * and several ConstraintLayouts. A shifted argument still compiles and attaches a formatting
     * or save action to the wrong control.
     */
    public DiaFragmentEditorBinding(
            FrameLayout root,
            ConstraintLayout contentLayout,
            DividerView spareDivider,
            Button backButton,
            Button saveButton,
            MoodPickerView moodPicker,
            Button addImageButton,
            RichTextEditor editor,
            MaterialButton boldButton,
            MaterialButton italicButton,
            MaterialButton underlineButton,
            MaterialButton strikeButton,
            Button clearButton,
            MoodImageView moodImage,
            WeatherImageView weatherImage,
            TextView dateText,
            View dividerView,
            ConstraintLayout spareLayout,
            Button publishButton,
            ConstraintLayout toolbarLayout,
            WeatherPickerView weatherPicker
    ) {
        // Assignments follow the constructor's order and skip the two spare parameters, which is
        // why 21 arguments fill 19 fields.
        this.root = root;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.moodPicker = moodPicker;
        this.addImageButton = addImageButton;
        this.editor = editor;
        this.boldButton = boldButton;
        this.italicButton = italicButton;
        this.underlineButton = underlineButton;
        this.strikeButton = strikeButton;
        this.clearButton = clearButton;
        this.moodImage = moodImage;
        this.weatherImage = weatherImage;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.publishButton = publishButton;
        this.toolbarLayout = toolbarLayout;
        this.weatherPicker = weatherPicker;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each getter is named after a layout id and returns the field bind filled from that id, so
     * getBottomToolBarCl gives contentLayout.
     */
    public ConstraintLayout getBottomToolBarCl() {
        return contentLayout;
    }

    public Button getInsertCurrentTimeBtn() {
        return backButton;
    }

    public Button getInsertSplitLineBtn() {
        return saveButton;
    }

    public Button getOpenToPickImageBtn() {
        return addImageButton;
    }

    public RichTextEditor getRichTextEditor() {
        return editor;
    }

    public MaterialButton getStyleBoldBtn() {
        return boldButton;
    }

    public MaterialButton getStyleItalicBtn() {
        return italicButton;
    }

    /**
     * Returns underlineButton, which bind fills from style_strikethrough_btn, so the getter's name
     * matches the view it returns.
     */
    public MaterialButton getStyleStrikethroughBtn() {
        return underlineButton;
    }

    /**
     * Returns strikeButton, filled from style_underline_btn.
     */
    public MaterialButton getStyleUnderlineBtn() {
        return strikeButton;
    }

    public Button getTopCancelBackBtn() {
        return clearButton;
    }

    public MoodImageView getTopCurMoodIv() {
        return moodImage;
    }

    public WeatherImageView getTopCurWeatherIv() {
        return weatherImage;
    }

    public TextView getTopDateStringTv() {
        return dateText;
    }

    public View getTopDateWmBgView() {
        return dividerView;
    }

    public Button getTopPublicSaveBtn() {
        return publishButton;
    }

    public ConstraintLayout getWeatherMoodPickerCl() {
        return toolbarLayout;
    }

    /**
     * Views in the constructor's (alphabetical id) order: underlineButton holds style_strikethrough_btn and
     * strikeButton style_underline_btn. The spare divider and layout are not kept, so the layout does not hold them.
     */
    public static DiaFragmentEditorBinding bind(View view) {
        // The cast to FrameLayout throws ClassCastException for any other root type; an id missing
        // from the layout makes findViewById return null, which is stored unchecked and fails only
        // when that field is used.
        return new DiaFragmentEditorBinding((FrameLayout) view, view.findViewById(R.id.bottom_tool_bar_cl), null,
                view.findViewById(R.id.insert_current_time_btn), view.findViewById(R.id.insert_split_line_btn),
                view.findViewById(R.id.mood_picker), view.findViewById(R.id.open_to_pick_image_btn),
                view.findViewById(R.id.rich_text_editor), view.findViewById(R.id.style_bold_btn),
                view.findViewById(R.id.style_italic_btn), view.findViewById(R.id.style_strikethrough_btn),
                view.findViewById(R.id.style_underline_btn), view.findViewById(R.id.top_cancel_back_btn),
                view.findViewById(R.id.top_cur_mood_iv), view.findViewById(R.id.top_cur_weather_iv),
                view.findViewById(R.id.top_date_string_tv), view.findViewById(R.id.top_date_wm_bg_view), null,
                view.findViewById(R.id.top_public_save_btn), view.findViewById(R.id.weather_mood_picker_cl),
                view.findViewById(R.id.weather_picker));
    }
}
