/*
 * Binds Diary items into DiaryListCardView cards and handles the double-tap like. onBindItemHolder
 * fills a card from its item and the item before it, then wires taps to diaryClickListener and,
 * when liking is enabled, to DiaryDataVH.onCardLayoutDoubleClicked. That handler plays a frame
 * animation cached on the card, posts the like through FavourApi, and on success raises the
 * in-memory count and rebinds the row. Detaching a holder stops its animation, and recycling it
 * drops the cached drawable.
 */
package app.diary.card

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import app.data.diary.Diary
import app.network.ApiConfig
import app.network.response.ApiResponse
import app.ui.widget.adapter.BaseRecyclerAdapter
import com.torrerix.and.wq.com.diary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

open class DiaryListAdapter(diaries: List<Diary>) : BaseRecyclerAdapter<Diary>(diaries) {
    /**
     * Each new holder wraps a newly built card.
     */
    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.Holders.BaseSectionHolder<*> =
        DiaryDataVH(DiaryListCardView(parent.context))

    override fun onBindItemHolder(holder: BaseRecyclerAdapter.Holders.BaseSectionHolder<*>, position: Int) {
        // A position outside items returns without binding anything.
        val cur = items.getOrNull(position) ?: return
        // At position 0 prev is null, so the first item always gets a header unless its date is
        // the "0000.00.00" string. For dates A, A, B, headers appear at positions 0 and 2.
        val prev = items.getOrNull(position - 1)
        val prevDateStr = prev?.dateStr

        // Holders of any other type are left unbound.
        val dataHolder = holder as? DiaryDataVH ?: return
        with(dataHolder.view) {
            // the date header is shown only when it differs from the previous item's date
            data = cur; if (cur.dateStr != prevDateStr && cur.dateStr != "0000.00.00")
                // Both branches set the text and the visibility, because a recycled card may still
                // show the previous item's header.
                with(binding.diaryDateStrTv) { text = cur.dateStr; isVisible = true } else
                    with(binding.diaryDateStrTv) { text = ""; isVisible = false }
            with(binding.weatherView) { setByWeatherId(cur.weatherId) }
            with(binding.moodView) { setByMoodId(cur.moodId) }
            with(binding.stateView) { setStateTxtOrReadCount(cur) }
            with(binding.diaryAbstractTv) {
                // API 24 and above uses compact HTML mode, and older versions use the legacy
                // single-argument parse.
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(cur.content, Html.FROM_HTML_MODE_COMPACT)
                else Html.fromHtml(cur.content)
            }
            with(binding.commentView) { setCommentCount(cur.commentCount) }
            with(binding.likeView) { setLikedCount(cur.likedCount) }
            // The first extra line shows the book name if present, else the nickname, else it is
            // hidden. Each branch resets the view for the same recycling reason as the header.
            if (cur.bookName.isNotBlank()) with(binding.diaryExtraInfo0Tv)
            { text = context.getString(R.string.dia_fmt_from_book_name, cur.bookName); isVisible = true } else
                if (cur.nickname.isNotBlank()) with(binding.diaryExtraInfo0Tv) { text = context.getString(R.string.base_fmt_by_nickname, cur.nickname); isVisible = true } else
                    with(binding.diaryExtraInfo0Tv) { text = ""; isVisible = false }
            if (cur.illegalInfo.isNotBlank()) with(binding.diaryExtraInfo1Tv) { text = cur.illegalInfo; isVisible = true } else
                with(binding.diaryExtraInfo1Tv) { text = ""; isVisible = false }

            // When isLikeEnabled is false, no double-click handler is passed on.
            val customDoubleClick = if (isLikeEnabled) dataHolder::onCardLayoutDoubleClicked else null
            // data was assigned above, so this holds here.
            check(data != null) { "invoke ListItemCardLayout.setupByDiary first, otherwise the click listeners will not be triggered!" }
            // diaryClickListener is read now, at bind time, so a listener set later reaches only
            // cards bound after the change.
            gestureDetector.setOnDoubleTapListener(CardGestureListener(diaryClickListener, customDoubleClick))
        }
    }

    var diaryClickListener: ((Diary) -> Unit)? = null

    open inner class DiaryDataVH(view: DiaryListCardView) : BaseRecyclerAdapter.Holders.BaseSectionHolder<DiaryListCardView>(view) {
        /**
         * Runs on each like gesture and also sends the like request, whether or not one was sent
         * before.
         */
        fun onCardLayoutDoubleClicked(diary: Diary) {
            val layout = view
            val likingView = layout.binding.likingDiaryAnimIv
            if (likingView.visibility != View.VISIBLE) likingView.visibility = View.VISIBLE
            // The animation drawable is loaded once per card and reused until onViewRecycled
            // clears it.
            if (layout.animation == null) { val bg = likingView.resources.getDrawable(R.drawable.dia_liking_animation_list, null)
                layout.animation = bg as? AnimationDrawable
                likingView.background = layout.animation
            }
            layout.animation?.run {
                setCallback(CardAnimationCallback(this, this, likingView, likingView, layout))
                // Calling stop before setVisible and start restarts the frames from the first one
                // when a second double-tap arrives during playback.
                stop(); setVisible(true, true); start()
            }
            // The request runs on the IO dispatcher and the rest on Main. Any throwable, including
            // one from validate(), is logged and swallowed.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // The diary id is sent as the diary_code field with type 1.
                    with(withContext(Dispatchers.IO) { favourApi.favourDiary(diary.id, 1) }) {
                        validate()
                        if (isSuccessful) {
                            // The count changes only in the in-memory Diary. After a 2000 ms wait,
                            // the holder's current position is rebound so the new count is shown.
                            diary.likedCount++; delay(2000)
                            notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                } catch (thr: Throwable) { Logger.logThrowable(thr) }
            }
        }
    }

    /**
     * Built lazily, at most once per adapter, on the first like. It reuses ApiConfig.client and
     * parses responses with Gson.
     */
    private val favourApi by lazy { // 收藏/喜欢
        val client = ApiConfig.client
        Retrofit.Builder()
            .baseUrl("https://backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(FavourApi::class.java)
    }

    /**
     * Subclasses can override this to false, which turns off the double-tap like handler.
     */
    open val isLikeEnabled = true

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only DiaryDataVH holders have an animation to stop; other holders are ignored.
        if (holder is DiaryDataVH) { holder.view.stopAnimation() }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is DiaryDataVH) { with(holder.view) {
            // Clearing the cached animation and the image background means the next diary bound to
            // this card loads a fresh drawable.
            animation = null
            binding.likingDiaryAnimIv.background = null
        } }
    }

    interface FavourApi {
        @FormUrlEncoded
        @POST("/diary/favour")
        suspend fun favourDiary(@Field("diary_code") diaryCode: String,
            @Field("type") type: Int): ApiResponse
    }
}
