/*
 * A clickable card view that shows one diary entry in a list. Construction inflates the card
 * layout into itself, gathers its child views into a binding, and sends touches through a gesture
 * detector whose listener hands the current diary to single and double tap callbacks. A liking
 * animation can be attached to the card. stopAnimation stops that animation and hides its image
 * view, and the base frame callback calls it when the card's animation reaches its last frame.
 */
package app.diary.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.and.wq.com.diary.CardComtCountTextView
import com.torrerix.and.wq.com.diary.CardLikeCountTextView
import com.torrerix.and.wq.com.diary.MoodImageView
import com.torrerix.and.wq.com.diary.R
import com.torrerix.and.wq.com.diary.StateOrReadCountTextView
import com.torrerix.and.wq.com.diary.WeatherImageView
import app.diary.card.databinding.DiaViewDiaryListCardBinding
import app.data.diary.Diary

class DiaryListCardView @JvmOverloads constructor(
    context: Context
) :  ConstraintLayout(context, null, 0, 0) {
    val binding: DiaViewDiaryListCardBinding
    val gestureDetector: GestureDetector
    /**
     * Taps are passed on only while this holds a diary; while it is null they are consumed without
     * calling anything.
     */
    var data: Diary? = null
    var animation: AnimationDrawable? = null

    init {
        // The two-argument inflate attaches the layout's views directly to this card, so the
        // lookups below find them as its own children.
        LayoutInflater.from(context).inflate(R.layout.dia_view_diary_list_card, this)
        // every view of the card layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        binding = DiaViewDiaryListCardBinding(
            this,
            requireView<TextView>(R.id.diary_abstract_tv),
            requireView<View>(R.id.diary_card_bg_view),
            requireView<CardComtCountTextView>(R.id.diary_comment_count_tv),
            requireView<TextView>(R.id.diary_date_str_tv),
            requireView<TextView>(R.id.diary_extraInfo0_tv),
            requireView<TextView>(R.id.diary_extraInfo1_tv),
            requireView<CardLikeCountTextView>(R.id.diary_liked_count_tv),
            requireView<MoodImageView>(R.id.diary_mood_iv),
            requireView<StateOrReadCountTextView>(R.id.diary_s_or_rc_tv),
            requireView<WeatherImageView>(R.id.diary_weather_iv),
            requireView<ImageView>(R.id.liking_diary_anim_iv)
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Being clickable makes the base touch handling accept the down event, so the detector
        // keeps receiving the rest of the gesture.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        gestureDetector = GestureDetector(context, CardGestureListener())
    }

    /**
     * Either callback may be null; that tap is then still reported as handled, because both
     * overrides return true.
     */
    inner class CardGestureListener(onSingleTap: ((Diary) -> Unit)? = null, onDoubleTap: ((Diary) -> Unit)? = null)
        : GestureDetector.SimpleOnGestureListener() {

        private val click: ((Diary) -> Unit)? = onSingleTap
        private val doubleClick: ((Diary) -> Unit)? = onDoubleTap

        override fun onDoubleTap(e: MotionEvent): Boolean {
            data?.let{ diary->
                doubleClick?.invoke(diary)
            }
            return true
        }
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            data?.let{ diary->
                click?.invoke(diary)
            }
            return true
        }

    }

    /**
     * Does nothing to the drawable when no animation is set. The image view is hidden only if it
     * is visible, and GONE also takes it out of layout.
     */
    fun stopAnimation(){
        animation?.let{ animationDrawable ->
            animationDrawable.stop()
            animationDrawable.setVisible(false, true)
        }
        if(binding.likingDiaryAnimIv.visibility== VISIBLE){
            binding.likingDiaryAnimIv.visibility= GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when {
            // A gesture the detector reports as handled ends here; any other event goes to the
            // ConstraintLayout handling.
            gestureDetector.onTouchEvent(event) -> return true
            else -> return super.onTouchEvent(event)
        }
    }
}
