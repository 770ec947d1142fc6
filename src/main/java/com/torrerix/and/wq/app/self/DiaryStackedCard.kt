/*
 * Shows one diary entry as a card with a journal-coloured strip, weather and mood icons, a state
 * or read-count label and the HTML-rendered content, or blanks the card to a placeholder drawable.
 * The constructor inflates the layout, builds the binding and sets fixed padding. After that,
 * callers switch between setByDiary and setEmpty. Both methods set the background and the
 * visibility of all five children, so the most recent call alone decides how the card looks.
 */
package com.torrerix.and.wq.app.self

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torrerix.and.wq.com.diary.MoodImageView
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView
import com.torrerix.and.wq.com.diary.WeatherImageView

import app.data.diary.Diary
import app.ui.diary.binding.DiaryEntryHeaderBinding
import app.ui.widget.SymbolColors
import common.util.dpToPx

class DiaryStackedCard(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0, 0) {
    val binding: DiaryEntryHeaderBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.self_main_dia_stacked_card, this)
        binding = DiaryEntryHeaderBinding(this,
            findViewById<TextView>(R.id.sem_diary_abstract_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sem_diary_abstract_tv)),
            findViewById<MoodImageView>(R.id.sem_diary_mood_iv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sem_diary_mood_iv)),
            findViewById<StateOrReadCountTextView>(R.id.sem_diary_s_or_rc_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sem_diary_s_or_rc_tv)),
            findViewById<WeatherImageView>(R.id.sem_diary_weather_iv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sem_diary_weather_iv)),
            findViewById<View>(R.id.sem_jou_theme_color_v)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.sem_jou_theme_color_v))
        )
        // The padding is 42dp on the sides, 30dp on top and 54dp at the bottom, converted to
        // pixels.
        setPadding(
            dpToPx(42), dpToPx(30), dpToPx(42), dpToPx(54)
        )
        // The background is set here only for the layout preview; at runtime setByDiary or
        // setEmpty supplies it.
        if (isInEditMode) {
            setBackgroundResource(R.drawable.self_bg_stacked_card)
        }
    }

    fun setByDiary(diary: Diary) = binding.run {
        // The background is set again because an earlier setEmpty may have replaced it with a
        // different drawable.
        setBackgroundResource(R.drawable.self_bg_stacked_card)

        // journalSymbolColor gives a colour resource id, which ContextCompat.getColor resolves
        // against the current context.
        val jouColor = SymbolColors.journalSymbolColor(diary.bookCoverId)
        divider.setBackgroundColor(ContextCompat.getColor(context, jouColor))
        weatherImage.setByWeatherId(diary.weatherId)
        moodImage.setByMoodId(diary.moodId)
        stateText.setStateTxtOrReadCount(diary)
        // From API 24 the compact mode separates block elements with single line breaks; older
        // releases only have the one-argument form.
        nameText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(diary.content, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(diary.content)
            }

        // These views are shown again because a previous setEmpty may have hidden them.
        divider.visibility = View.VISIBLE
        weatherImage.visibility = View.VISIBLE
        moodImage.visibility = View.VISIBLE
        stateText.visibility = View.VISIBLE
        nameText.visibility = View.VISIBLE
    }

    fun setEmpty(drawResId: Int) = binding.run {
        setBackgroundResource(drawResId)

        // GONE rather than INVISIBLE frees the space, leaving only the padding around the
        // placeholder background.
        divider.visibility = View.GONE
        weatherImage.visibility = View.GONE
        moodImage.visibility = View.GONE
        stateText.visibility = View.GONE
        nameText.visibility = View.GONE
    }
}
