package com.torrerix.and.wq.app.diary.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torrerix.and.wq.app.diary.R;
import com.torrerix.and.wq.com.diary.BookThemeColorView;
import com.torrerix.and.wq.com.diary.MoodImageView;
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView;
import com.torrerix.and.wq.com.diary.WeatherImageView;
import com.torrerix.libs.peacock.RichTextView;

/**
 * Most members use app-specific view types, so each slot accepts only that exact class or a
 * subclass.
 */
public final class DiaReadingHeadDiaryMainBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MoodImageView authorMoodIv;
    public final TextView authorNameTv;
    public final TextView bookNameTv;
    public final BookThemeColorView bookThemeColorV;
    public final MaterialButton favoriteBtn;
    public final TextView formattedDateTv;
    public final TextView illegalInfoTv;
    public final RichTextView richTextView;
    public final StateOrReadCountTextView stateOrCountTv;
    public final WeatherImageView theWeatherIv;

    /**
     * authorNameTv, bookNameTv, formattedDateTv and illegalInfoTv are all TextView. Swapping any of
     * them at the call site compiles but shows data in the wrong view.
     */
    public DiaReadingHeadDiaryMainBinding(
            ConstraintLayout root,
            MoodImageView authorMoodIv,
            TextView authorNameTv,
            TextView bookNameTv,
            BookThemeColorView bookThemeColorV,
            MaterialButton favoriteBtn,
            TextView formattedDateTv,
            TextView illegalInfoTv,
            RichTextView richTextView,
            StateOrReadCountTextView stateOrCountTv,
            WeatherImageView theWeatherIv
    ) {
        this.root = root;
        this.authorMoodIv = authorMoodIv;
        this.authorNameTv = authorNameTv;
        this.bookNameTv = bookNameTv;
        this.bookThemeColorV = bookThemeColorV;
        this.favoriteBtn = favoriteBtn;
        this.formattedDateTv = formattedDateTv;
        this.illegalInfoTv = illegalInfoTv;
        this.richTextView = richTextView;
        this.stateOrCountTv = stateOrCountTv;
        this.theWeatherIv = theWeatherIv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DiaReadingHeadDiaryMainBinding bind(View view) {
        return new DiaReadingHeadDiaryMainBinding((ConstraintLayout) view, view.findViewById(R.id.author_mood_iv),
                view.findViewById(R.id.author_name_tv), view.findViewById(R.id.book_name_tv),
                view.findViewById(R.id.book_theme_color_v), view.findViewById(R.id.favorite_btn),
                view.findViewById(R.id.formatted_date_tv), view.findViewById(R.id.illegal_info_tv),
                view.findViewById(R.id.rich_text_view), view.findViewById(R.id.state_or_count_tv),
                view.findViewById(R.id.the_weather_iv));
    }
}
