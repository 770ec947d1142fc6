/*
 * Shows one Diary as a card whose inner layout is one of three variants: no image, image only (or
 * a violation image), or image plus summary. setByDiary is the entry point: it stores the diary,
 * picks the variant, inflates it only when the variant changes, then fills the views through the
 * shared bind helpers. Taps reach the card's onTouchEvent, which feeds a GestureDetector; its
 * TapListener passes the current diary to the callbacks set by setTapCallbacks.
 */
package com.torrerix.and.wq.com.diary

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.torrerix.and.wq.com.diary.databinding.DiaryCardViewType0Binding
import com.torrerix.and.wq.com.diary.databinding.DiaryCardViewType1Binding
import com.torrerix.and.wq.com.diary.databinding.DiaryCardViewType2Binding
import com.torrerix.and.wq.data.model.Diary
import com.torrerix.base.ext.dpToPx
import com.torrerix.base.log.Logger

class DiaryCardView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    //Diary参数初始化后此值将不再为null
    lateinit var curBindDiary: Diary
        /**
         * Only setByDiary assigns this, so reading it earlier throws; the bind helpers all read it
         * and must run after it is set.
         */
        private set

    /**
     * Holds whichever generated binding inflateBinding built last; setByDiary picks the fill logic
     * by checking its concrete type.
     */
    private lateinit var binding: ViewBinding

    /**
     * Re-pointed on every bind, so after a re-inflation it refers to the stage view in the layout
     * now attached, not the removed one.
     */
    private var likingAnimStage: ImageView? = null

    /**
     * 0无图  1仅图片(或违规图)  2图片+摘要
     */
    private var bindingTypeId: Int = -1

    //单击与双击
    private val gestureDetector: GestureDetector by lazy {
        // The first listener has null callbacks, so taps made before setTapCallbacks are consumed
        // but do nothing.
        GestureDetector(context, TapListener())
    }

    /**
     * Both handlers return true whether or not a diary or callback exists, so a confirmed tap is
     * always reported as handled.
     */
    inner class TapListener constructor(
        private val singleTapCallback: ((Diary) -> Unit)? = null,
        private val doubleTapCallback: ((Diary) -> Unit)? = null
    ) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Taps can arrive before setByDiary has run; the check logs instead of letting the
            // lateinit read throw.
            if (::curBindDiary.isInitialized) {
                singleTapCallback?.invoke(curBindDiary)
            } else Logger.e("diary has not been set yet!")
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (::curBindDiary.isInitialized) {
                doubleTapCallback?.invoke(curBindDiary)
            } else Logger.e("diary has not been set yet!")
            return true
        }
    }

    /**
     * Minimum size is 216 by 162 dp, turned into pixels for the current screen density.
     */
    init {
        minimumWidth = 216.dpToPx()
        minimumHeight = 162.dpToPx()
        isClickable = true
        isFocusableInTouchMode = true
        // Only in the layout editor is a variant inflated here; at runtime setByDiary does the
        // first inflation, and bindingTypeId stays -1 until then.
        if (isInEditMode) {
            //编辑模式下随机预览一种样式
            inflateBinding((0..2).random())
        }
    }

    /**
     * The first matching rule wins: a non-blank illegalMsg gives 1; summary and cover both present
     * give 2; summary present or cover blank gives 0; otherwise (no summary, but a cover) it gives
     * 1. For example, summary "" with cover "x" gives 1, and both blank gives 0.
     */
    private fun getBindingTypeId() =
        if (curBindDiary.illegalMsg.isNotBlank())
            1
        else if (curBindDiary.absContent.isNotBlank() && curBindDiary.coverUrl.isNotBlank())
            2
        else if (curBindDiary.absContent.isNotBlank() || curBindDiary.coverUrl.isBlank())
            0
        else
            1

    //布局缺少必需的子View时抛出
    private fun <T : View> requireView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Inflates the layout straight into this card, then builds the binding from children found by
     * id, so a layout missing an id throws here. Any value other than 1 or 2 falls back to variant
     * 0.
     */
    fun inflateBinding(id: Int) {
        LayoutInflater.from(context).let {
            when (id) {
                1 -> {
                    it.inflate(R.layout.diary_card_view_type1, this)
                    DiaryCardViewType1Binding(
                        this,
                        requireView(R.id.author_mood_iv),
                        requireView(R.id.comment_count_tv),
                        requireView(R.id.cover_or_illegal_iv),
                        requireView(R.id.extra_info0_tv),
                        requireView(R.id.liked_count_tv),
                        requireView(R.id.liking_anim_stage),
                        requireView(R.id.state_or_rc_tv),
                        requireView(R.id.the_weather_iv)
                    )
                }
                2 -> {
                    it.inflate(R.layout.diary_card_view_type2, this)
                    DiaryCardViewType2Binding(
                        this,
                        requireView(R.id.abs_content_tv),
                        requireView(R.id.author_mood_iv),
                        requireView(R.id.comment_count_tv),
                        requireView(R.id.cover_media_iv),
                        requireView(R.id.extra_info0_tv),
                        requireView(R.id.liked_count_tv),
                        requireView(R.id.liking_anim_stage),
                        requireView(R.id.state_or_rc_tv),
                        requireView(R.id.the_weather_iv)
                    )
                }
                else -> {
                    it.inflate(R.layout.diary_card_view_type0, this)
                    DiaryCardViewType0Binding(
                        this,
                        requireView(R.id.abs_content_tv),
                        requireView(R.id.author_mood_iv),
                        requireView(R.id.comment_count_tv),
                        requireView(R.id.extra_info0_tv),
                        requireView(R.id.liked_count_tv),
                        requireView(R.id.liking_anim_stage),
                        requireView(R.id.state_or_rc_tv),
                        requireView(R.id.the_weather_iv)
                    )
                }
            }
        }.run { binding = this }
    }

    /**
     * Weather, mood and the state-or-read-count text are filled from the current diary.
     */
    fun bindWeatherAndMood(
        weatherView: WeatherImageView,
        moodView: MoodImageView,
        stateView: StateOrReadCountTextView
    ) {
        weatherView.setByWeatherId(curBindDiary.weatherId)
        moodView.setByMoodId(curBindDiary.moodId)
        stateView.setStateTxtOrReadCount(curBindDiary)
    }

    /**
     * The view is shown again first because an earlier diary may have hidden it. The book name
     * wins over the author name, and when both are blank the line is cleared and removed from
     * layout. Pass null when the variant has no summary view.
     */
    fun bindTexts(extraInfoView: TextView, absContentView: TextView?) {
        extraInfoView.visibility = View.VISIBLE
        if (curBindDiary.bookName.isNotBlank())
            extraInfoView.text = context.getString(R.string.dia_fmt_from_book, curBindDiary.bookName)
        else if (curBindDiary.authorName.isNotBlank())
            extraInfoView.text = context.getString(R.string.base_fmt_by_author, curBindDiary.authorName)
        else {
            extraInfoView.text = ""
            extraInfoView.visibility = View.GONE
        }
        absContentView?.run { text = curBindDiary.absContent }
    }

    /**
     * Copies the comment and like counts of the current diary into their views.
     */
    fun bindCounts(commentCountView: CardComtCountTextView, likedCountView: CardLikeCountTextView) {
        commentCountView.setCommentCount(curBindDiary.commentCount)
        likedCountView.setLikedCount(curBindDiary.likedCount)
    }

    fun setTapCallbacks(
        singleTapOperation: ((Diary) -> Unit)?, doubleTapOperation: ((Diary) -> Unit)?
    ) {
        // Installs a new listener as the detector's double-tap listener, so it replaces any
        // callbacks set earlier; passing null turns that tap kind into a no-op.
        gestureDetector.setOnDoubleTapListener(TapListener(singleTapOperation, doubleTapOperation))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the detector reports the event as handled, the card's own touch handling is skipped
        // for that event.
        if (gestureDetector.onTouchEvent(event))
            return true
        return super.onTouchEvent(event)
    }


    /**
     * On the first call bindingTypeId is still -1, so a layout is always inflated. After that, a
     * diary of the same variant reuses the existing views and only refills them.
     */
    fun setByDiary(diary: Diary) {
        curBindDiary = diary
        val newTypeId = getBindingTypeId()
        val hasToInflate = newTypeId != bindingTypeId
        if (!::binding.isInitialized || hasToInflate) {
            bindingTypeId = newTypeId
            if (hasToInflate)
                // The old variant's children must go before the new layout is inflated into this
                // card, or both layouts would stay attached.
                removeAllViewsInLayout()
            inflateBinding(newTypeId)
        }
        when (val b = binding) {
            is DiaryCardViewType2Binding -> {
                // Cancels any image load still pending for this view, so a reused card cannot show
                // the previous diary's cover.
                Glide.with(this).clear(b.coverMediaIv)
                b.apply {
                    bindWeatherAndMood(theWeatherIv, authorMoodIv, stateOrRcTv)
                    bindCounts(commentCountTv, likedCountTv)
                    bindTexts(extraInfo0Tv, absContentTv)
                    Glide.with(this@DiaryCardView)
                        .load(curBindDiary.coverUrl)
                        .placeholder(R.drawable.dia_card_img_loading)
                        .into(coverMediaIv)
                    this@DiaryCardView.likingAnimStage = likingAnimStage
                }
            }
            is DiaryCardViewType1Binding -> {
                Glide.with(this).clear(b.coverOrIllegalIv)
                b.apply {
                    bindWeatherAndMood(theWeatherIv, authorMoodIv, stateOrRcTv)
                    bindCounts(commentCountTv, likedCountTv)
                    bindTexts(extraInfo0Tv, null)
                    // The violation image takes the place of the cover, and the cover URL is not
                    // loaded at all.
                    if (curBindDiary.illegalMsg.isNotBlank())
                        Glide.with(this@DiaryCardView)
                            .load(R.drawable.dia_card_img_illegal)
                            .into(coverOrIllegalIv)
                    else
                        Glide.with(this@DiaryCardView)
                            .load(curBindDiary.coverUrl)
                            .placeholder(R.drawable.dia_card_img_loading)
                            .into(coverOrIllegalIv)
                    this@DiaryCardView.likingAnimStage = likingAnimStage
                }
            }
            is DiaryCardViewType0Binding -> {
                b.apply {
                    bindWeatherAndMood(theWeatherIv, authorMoodIv, stateOrRcTv)
                    bindCounts(commentCountTv, likedCountTv)
                    bindTexts(extraInfo0Tv, absContentTv)
                }
                // Variant 0 has no image view, so there is no Glide request to clear or start.
                likingAnimStage = b.likingAnimStage
            }
        }
    }
}
