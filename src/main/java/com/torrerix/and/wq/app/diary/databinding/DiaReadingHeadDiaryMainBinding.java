/*
 * Holds typed references to a diary reading header: a ConstraintLayout root and ten children. bind
 * casts the given view to ConstraintLayout, looks up each child by id and passes them to the
 * constructor in its parameter order, and each getter returns one stored field. The field names
 * and the ids they are filled from differ, while the getter names follow the ids, so a getter is
 * the way to reach a view by its layout id.
 */
package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torrerix.and.wq.com.diary.BookThemeColorView;
import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView;
import com.torrerix.and.wq.com.diary.WeatherImageView;
import com.torrerix.libs.peacock.RichTextView;
import com.torrerix.and.wq.app.diary.R;

/**
 * Most members use app-specific view types, so each slot accepts only that exact class or a
 * subclass.
 */
public final class DiaReadingHeadDiaryMainBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * Filled from R.id.author_mood_iv and returned by getAuthorMoodIv. Each field below pairs the
     * same way with the id at its position in bind.
     */
    public final MoodImageView moodImage;
    public final TextView dateText;
    public final TextView weekdayText;
    public final BookThemeColorView themeColorView;
    public final MaterialButton editButton;
    public final TextView titleText;
    public final TextView summaryText;
    public final RichTextView contentText;
    public final StateOrReadCountTextView readCountText;
    public final WeatherImageView weatherImage;

    /**
     * dateText, weekdayText, titleText and summaryText are all TextView. Swapping any of them at
     * the call site compiles but shows data in the wrong view.
     */
    public DiaReadingHeadDiaryMainBinding(
            ConstraintLayout root,
            MoodImageView moodImage,
            TextView dateText,
            TextView weekdayText,
            BookThemeColorView themeColorView,
            MaterialButton editButton,
            TextView titleText,
            TextView summaryText,
            RichTextView contentText,
            StateOrReadCountTextView readCountText,
            WeatherImageView weatherImage
    ) {
        this.root = root;
        this.moodImage = moodImage;
        this.dateText = dateText;
        this.weekdayText = weekdayText;
        this.themeColorView = themeColorView;
        this.editButton = editButton;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.contentText = contentText;
        this.readCountText = readCountText;
        this.weatherImage = weatherImage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * getAuthorNameTv returns dateText, which bind filled from R.id.author_name_tv, so the getter
     * and the id agree even though the field name does not.
     */
    public MoodImageView getAuthorMoodIv() {
        return moodImage;
    }

    public TextView getAuthorNameTv() {
        return dateText;
    }

    public TextView getBookNameTv() {
        return weekdayText;
    }

    public BookThemeColorView getBookThemeColorV() {
        return themeColorView;
    }

    public MaterialButton getFavoriteBtn() {
        return editButton;
    }

    public TextView getFormattedDateTv() {
        return titleText;
    }

    /**
     * getIllegalInfoTv hands back summaryText, the view found under R.id.illegal_info_tv.
     */
    public TextView getIllegalInfoTv() {
        return summaryText;
    }

    public RichTextView getRichTextView() {
        return contentText;
    }

    public StateOrReadCountTextView getStateOrCountTv() {
        return readCountText;
    }

    public WeatherImageView getTheWeatherIv() {
        return weatherImage;
    }

    /**
     * findViewById returns null for an id missing from the tree, and that null is stored
     * unchecked. A root that is not a ConstraintLayout makes the cast throw ClassCastException.
     */
    public static DiaReadingHeadDiaryMainBinding bind(View view) {
        return new DiaReadingHeadDiaryMainBinding((ConstraintLayout) view, view.findViewById(R.id.author_mood_iv),
                view.findViewById(R.id.author_name_tv), view.findViewById(R.id.book_name_tv),
                view.findViewById(R.id.book_theme_color_v), view.findViewById(R.id.favorite_btn),
                view.findViewById(R.id.formatted_date_tv), view.findViewById(R.id.illegal_info_tv),
                view.findViewById(R.id.rich_text_view), view.findViewById(R.id.state_or_count_tv),
                view.findViewById(R.id.the_weather_iv));
    }
}
