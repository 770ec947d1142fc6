/*
 * Small diary-card views that each turn one diary field into display. The image views pick a level
 * of a fixed drawable from a weather or mood id, the text view picks a state line, and the count
 * views label a comment or like count.
 */
package com.torrerix.and.wq.com.diary

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.data.diary.Diary
import app.ui.widget.CountTextView

/** The icon of a diary's weather, 1 to 12. */
class WeatherImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.dia_ic_weather)
    }

    /**
     * The id becomes the drawable's level, so weather id 3 shows level 3 of the drawable set in
     * init.
     */
    fun setByWeatherId(weatherId: Int) = setImageLevel(weatherId)
}

/** The icon of a diary's mood, 1 to 12. */
class MoodImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.dia_ic_mood)
    }

    fun setByMoodId(moodId: Int) = setImageLevel(moodId)
}

/** What became of a diary: refused by the review, not public, or else how often it was read. */
class StateOrReadCountTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setStateTxtOrReadCount(diary: Diary) {
        // Order matters: non-blank illegalInfo wins even over a public diary, and only a public
        // diary without it shows the view count.
        text = when {
            diary.illegalInfo.isNotBlank() -> context.getString(R.string.dia_state_illegal)
            !diary.isPublic -> context.getString(R.string.dia_state_not_public)
            else -> context.getString(R.string.dia_fmt_read_count, diary.viewCount)
        }
    }
}

class CardComtCountTextView(context: Context, attrs: AttributeSet?) : CountTextView(context, attrs) {
    fun setCommentCount(count: Int) = setCountText(count, context.getString(R.string.dia_card_comment))
}

class CardLikeCountTextView(context: Context, attrs: AttributeSet?) : CountTextView(context, attrs) {
    fun setLikedCount(count: Int) = setCountText(count, context.getString(R.string.dia_card_like))
}
