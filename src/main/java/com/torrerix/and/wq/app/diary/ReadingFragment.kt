/*
 * Shows one diary with its liking users' names and paged comments in a single list, and handles
 * the bottom actions around it. ReadingViewModel holds the state; the fragment observes its diary,
 * likingUserNames and comments and passes each into CommentAdapter, which keeps the diary and the
 * names as two header rows ahead of the comment rows. Bottom buttons and the popup menu either
 * call into the view model, navigate, or open the comment input. SwipeCallback slides a comment
 * sideways to uncover its delete and report actions. The refresh layout starts the first load
 * through autoRefresh and fetches later comment pages on load-more.
 */
package com.torrerix.and.wq.app.diary

import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import app.base.flow.BaseFragment
import app.base.flow.MaxWeightedLengthFilter
import app.base.flow.viewLifecycleScope
import app.diary.reading.LikeButtonUpdateRunnable
import app.diary.reading.CommentReplyAction
import app.diary.reading.DeleteDiaryConfirmListener
import app.diary.reading.CommentDiffCallback
import app.diary.reading.ImageClickLog
import app.diary.reading.ReadingViewModel
import app.diary.reading.SelectedUserMatcher
import app.ui.widget.SymbolColors
import com.torrerix.and.wq.app.GlobalCoroutineExceptionHandler
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.util.showToast
import com.torrerix.and.wq.app.diary.databinding.DiaFragmentReadingBinding
import com.torrerix.and.wq.app.diary.databinding.DiaReadingHeadDiaryMainBinding
import com.torrerix.and.wq.app.diary.databinding.DiaReadingHeadLikeNamesBinding
import com.torrerix.and.wq.app.diary.databinding.DiaReadingItemLiCommentBinding
import app.data.diary.Comment
import app.data.diary.Diary
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.BaseSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.HeadSectionHolder
import app.log.Logger
import com.torrerix.libs.peacock.RichTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

/**
 * Acts as its own popup-menu, refresh and load-more listener, so each of those callbacks lands in
 * a method below.
 */
class ReadingFragment : BaseFragment(R.layout.dia_fragment_reading),
        PopupMenu.OnMenuItemClickListener, OnRefreshListener, OnLoadMoreListener {
    val viewModel: ReadingViewModel by viewModels()

    val binding: DiaFragmentReadingBinding by viewBinding(DiaFragmentReadingBinding::bind)

    /**
     * Default input hint, used whenever no comment is being replied to.
     */
    private val hintText: String by lazy { getString(R.string.dia_comment_input_hint) }

    /**
     * Handles every item of the more-actions popup and always returns true, so each click counts
     * as consumed. Which items can reach here depends on the pruning done when the popup is built
     * in onViewCreated.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.dr_menu_delete -> {
                // Delete asks for confirmation first; only the positive button, handled by
                // DeleteDiaryConfirmListener, goes on with the deletion.
                AlertDialog.Builder(requireContext())
                    .setTitle("确定要删除该篇日记？")
                    .setMessage("日记删除后暂时无法恢复！")
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("确定", DeleteDiaryConfirmListener(this))
                    .show()
            }
            R.id.dr_menu_modify -> {
                // The editor gets the diary's dateStr and bookId as arguments rather than its id.
                val diary = viewModel.currentDiary

                findNavController().navigate(
                        R.id.diaActionReading2Editor, bundleOf(
                    "dateStr" to diary.dateStr,
                    "bookId" to diary.bookId
                ))
            }
            R.id.dr_menu_report -> {
                findNavController().navigate(
                        R.id.diaActionReading2Report, bundleOf(
                    "diaryId" to viewModel.diaryId
                ))
            }
            // Runs on the view's lifecycle scope and leaves the screen only when blockDiary
            // reports success.
            R.id.dr_menu_block -> viewLifecycleScope.launch {
                if (viewModel.blockDiary()) {
                    popBackStack()
                }
            }
            R.id.dr_menu_public -> {
                val diary = viewModel.currentDiary
                // Acts only on a diary that has an id and is still private; the work runs in
                // viewModelScope, so it goes on even if the view is destroyed first.
                if (diary.id.isNotEmpty() && !diary.isPublic) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.makeDiaryPublic(diary)
                    }
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a usable id nothing can be loaded, so the screen shows a toast and closes at
        // once, skipping the soft-input setup below.
        val diaryId = viewModel.diaryId
        if (diaryId.isBlank()) {
            showToast("diary id is illegal!")

            popBackStack()
            return
        }

        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the bottom
        // comment input stays above it.
        requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        // Builds a fresh popup on each tap from the current diary. The owner loses block and
        // report, and also loses make-public once the diary is public. Anyone else loses modify,
        // delete and make-public.
        binding.bottomMoreActBtn.launchOnClick(viewLifecycleScope) {
            val popupMenu = PopupMenu(requireContext(), binding.bottomMoreActBtn)
            popupMenu.inflate(R.menu.dia_reading_more_actions)
            val diary = viewModel.currentDiary
            if (diary.isMine) {
                popupMenu.menu.removeItem(R.id.dr_menu_block)
                popupMenu.menu.removeItem(R.id.dr_menu_report)
                if (diary.isPublic) {
                    popupMenu.menu.removeItem(R.id.dr_menu_public)
                }
            } else {
                popupMenu.menu.removeItem(R.id.dr_menu_modify)
                popupMenu.menu.removeItem(R.id.dr_menu_delete)
                popupMenu.menu.removeItem(R.id.dr_menu_public)
            }
            popupMenu.setOnMenuItemClickListener(this@ReadingFragment)
            popupMenu.show()
        }

        binding.bottomCommentBtn.launchOnClick(viewLifecycleScope) {
            showInput()
        }

        // The icon flips first, from the negated current state, before the diary itself is
        // changed. Example: a diary that is not liked gets the red icon, isLiked becomes true, the
        // default user is put first in likingUsers, and syncLikeState receives false, the state
        // before the tap.
        binding.bottomILikeItBtn.launchOnClick(viewLifecycleScope) {
            updateLikeButton(!viewModel.currentDiary.isLiked)
            val diary = viewModel.currentDiary
            if (diary.id.isNotEmpty()) {
                val liked = diary.isLiked
                diary.isLiked = !liked
                // Writes the changed diary back under "currentDiary" in the saved state, so the
                // toggled flag is kept there too.
                viewModel.savedStateHandle.set("currentDiary", diary)
                val likingUsers = viewModel.likingUsers.value?.toMutableList() ?: ArrayList()
                if (diary.isLiked) {
                    likingUsers.add(0, viewModel.getDefaultUser())
                } else {
                    // SelectedUserMatcher decides which entries count as the current user and are
                    // removed.
                    likingUsers.removeAll(SelectedUserMatcher(viewModel))
                }
                viewModel.likingUsers.value = likingUsers.toList()
                try {
                    // Sync runs on IO in viewModelScope, outside the view's lifecycle; the local
                    // list and icon have already changed by then.
                    viewModel.viewModelScope.launch(Dispatchers.IO + GlobalCoroutineExceptionHandler()) {
                        viewModel.syncLikeState(liked, diary)
                    }
                } catch (e: Throwable) {
                    Logger.error(e)
                }
            }
        }

        val detailRv = binding.contentDetailRv
        val adapter = CommentAdapter()
        detailRv.adapter = adapter
        // Uses the layout manager defined below, which logs and swallows any exception thrown
        // during child layout.
        detailRv.layoutManager = SafeLinearLayoutManager()

        // Attaches horizontal swiping to comment rows; see SwipeCallback.
        ItemTouchHelper(SwipeCallback()).attachToRecyclerView(binding.contentDetailRv)

        viewModel.diary.observeValue(viewLifecycleOwner) {
            Logger.debug("!!!!!!!!!!!!!!!!!!refreshDiary")
            // showActions decides whether the bottom bar appears at all. The like icon is updated
            // by a Runnable posted to the button, so it runs from the button's message queue
            // instead of inside this callback.
            if (it.showActions) {
                binding.bottomActionGroup.visibility = View.VISIBLE

                binding.bottomILikeItBtn.post(LikeButtonUpdateRunnable(this, it))
            } else {
                binding.bottomActionGroup.visibility = View.GONE
            }
            // Sets the adapter's diary before its header can be bound, which the lateinit
            // detailDiary requires.
            adapter.refreshDiary(it)
        }

        viewModel.likingUserNames.observeValue(viewLifecycleOwner) {
            Logger.debug("!!!!!!!!!!!!!!!!!!likingNames")
            adapter.refreshLikingNames(it)
        }

        viewModel.comments.observeValue(viewLifecycleOwner) {
            Logger.debug("!!!!!!!!!!!!!!!!!!comments")
            // Differences are computed with CommentDiffCallback, using the view lifecycle scope.
            adapter.submitList(it, CommentDiffCallback(), viewLifecycleScope)
        }

        val inputView = binding.bottomInputCiv
        inputView.closingButton.launchOnClick(viewLifecycleScope) { hideInput() }
        inputView.confirmButton.launchOnClick(viewLifecycleScope) { sendComment() }
        // Caps comment input at a weighted length of 280, as counted by MaxWeightedLengthFilter.
        inputView.realEditText.filters = arrayOf(MaxWeightedLengthFilter(280))

        binding.contentDetailSrl.apply {
            setOnRefreshListener(this@ReadingFragment)
            setOnLoadMoreListener(this@ReadingFragment)
            // Starts a refresh right away, which calls onRefresh and so produces the first load of
            // the whole detail.
            autoRefresh()
        }
    }

    /**
     * Clearing replyingComment here makes the next showInput fall back to the plain hint.
     */
    fun hideInput() {
        binding.bottomInputCiv.hide()
        viewModel.replyingComment = null
    }

    /**
     * Picks the hint from the view model's reply target: the reply format filled with that comment
     * author's nickname, or the default hint when nothing is being replied to.
     */
    fun showInput() {
        val inputView = binding.bottomInputCiv
        val replyingComment = viewModel.replyingComment
        inputView.realEditText.hint = if (replyingComment != null) {
            getString(R.string.dia_reply_hint_format, replyingComment.user.nickname)
        } else {
            hintText
        }
        inputView.show()
    }

    /**
     * Hands the fragment itself to the view model, which reads the input and updates the screen
     * from there.
     */
    private fun sendComment() {
        viewLifecycleScope.launch {
            viewModel.sendComment(this@ReadingFragment)
        }
    }

    /**
     * Changes the icon only when the button is a MaterialButton; any other button type is left
     * unchanged.
     */
    fun updateLikeButton(liked: Boolean) {
        (binding.bottomILikeItBtn as? MaterialButton)?.setIconResource(when (liked) {
            true -> R.drawable.dia_ic_thumb_hand_red
            else -> R.drawable.dia_ic_thumb_hand_black
        })
    }

    /**
     * Passes the value returned by getNextPageComments to finishLoadMore, so the footer stops once
     * the page request completes.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch(Dispatchers.Main) {
            refreshLayout.finishLoadMore(viewModel.getNextPageComments())
        }
    }

    /**
     * Same pattern as onLoadMore, but reloads the diary together with its comments.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch(Dispatchers.Main) {
            refreshLayout.finishRefresh(viewModel.refreshTheWholeDetail())
        }
    }

    /**
     * No drag directions and swipe both ways. Rows are never dismissed: both thresholds below are
     * Float.MAX_VALUE, so a release always animates back, and onChildDraw controls where the
     * foreground goes during that animation.
     */
    inner class SwipeCallback : ItemTouchHelper.SimpleCallback(0,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder): Boolean = false

        /**
         * Foreground offset when the current gesture began, for example -swipeWidth if the row was
         * already open.
         */
        var startTranslation = 0f

        override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
        ) {
            if (viewHolder is CommentAdapter.CommentHolder) {
                // dX is 0 at the start of a gesture, so this records where the row sits then and
                // marks the swipe as live.
                if (dX == 0f) {
                    startTranslation = viewHolder.swipeView.translationX
                    isSwiping = true
                }
                // While the finger is down the foreground follows it from its starting offset.
                if (isCurrentlyActive) {
                    viewHolder.swipeView.translationX = startTranslation + dX
                    return
                }
                val translationX = viewHolder.swipeView.translationX
                if (isSwiping) {
                    isSwiping = false
                    // On the first frame after release, records the offset and dX, so the return
                    // animation can be scaled from them.
                    savedTranslation = translationX
                    savedDelta = dX
                }
                // Once released, either stay open at the action width or slide back proportionally.
                var newTranslationX = 0f
                // Row opened past the width of its visible actions: the offset is held at no less
                // than that width.
                val threshold = -viewHolder.swipeWidth
                if (translationX <= threshold) {
                    newTranslationX = min(startTranslation + dX, threshold)
                } else {
                    if (savedDelta != 0f) {
                        // Otherwise the offset shrinks in step with dX as it animates to 0.
                        // Example: released at -120 with dX -120, so later dX -60 gives -120 × -60
                        // / -120 = -60 and dX 0 gives 0. A zero savedDelta leaves it at 0.
                        newTranslationX = savedTranslation * (dX) / savedDelta
                    }
                }
                viewHolder.swipeView.translationX = newTranslationX
            }
        }

        /**
         * Runs when the interaction ends and snaps the row: fully open at -swipeWidth if the
         * offset reached the action width in either direction, otherwise closed at 0.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is CommentAdapter.CommentHolder) {
                val swipeWidth = viewHolder.swipeWidth
                if (abs(viewHolder.swipeView.translationX) >= swipeWidth) {
                    viewHolder.swipeView.translationX = -swipeWidth
                } else {
                    viewHolder.swipeView.translationX = 0f
                }
            }
        }

        private var savedDelta = 0f
        private var savedTranslation = 0f
        private var isSwiping = false

        /**
         * An unreachable escape velocity means a fling can never complete the swipe either.
         */
        override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE

        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = Float.MAX_VALUE

        // Items are never swiped away; the swipe only reveals the actions behind them.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    /**
     * Any Throwable from the standard layout pass is logged and dropped, so that layout pass can
     * leave the list partly laid out.
     */
    inner class SafeLinearLayoutManager : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Throwable) {
                Logger.error(e)
            }
        }
    }

    /**
     * Keeps two header view types, the diary body and the liking-names line, ahead of the
     * comments. Each is shown, refreshed or removed by its own refresh method.
     */
    inner class CommentAdapter(comments: List<Comment> = emptyList()) :
            BaseRecyclerAdapter<Comment>(comments) {
        val fragment get() = this@ReadingFragment

        /**
         * Set only by refreshDiary; binding the diary header before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var detailDiary: Diary

        /**
         * Set only by refreshLikingNames; the names header reads it when bound.
         */
        lateinit var likingNames: String

        val headViewType: Int = addHeader(R.layout.dia_reading_head_diary_main, false)
        val likeViewType: Int = addHeader(R.layout.dia_reading_head_like_names, false)

        /**
         * Stores the diary, then rebinds its header if the header is already listed in
         * headViewTypes, or calls showHead to add it the first time.
         */
        fun refreshDiary(refreshedDiary: Diary) {
            detailDiary = refreshedDiary
            if (headViewTypes.contains(headViewType)) {
                val headIndex = headViewTypes.indexOf(headViewType)
                if (headIndex >= 0) {
                    notifyItemChanged(headIndex)
                }
            } else {
                showHead(headViewType)
            }
        }

        /**
         * Blank names remove the header, non-blank names rebind or add it. The index is read
         * before remove so notifyItemRemoved gets the position the row had. Example: headers
         * [head, like] and blank names give index 1, and the like row is removed at position 1.
         */
        fun refreshLikingNames(newLikingNames: String) {
            likingNames = newLikingNames
            if (headViewTypes.contains(likeViewType)) {
                if (newLikingNames.isBlank()) {
                    val likeIndex = headViewTypes.indexOf(likeViewType)
                    if (likeIndex >= 0 && headViewTypes.remove(likeViewType)) {
                        notifyItemRemoved(likeIndex)
                    }
                } else {
                    val likeIndex = headViewTypes.indexOf(likeViewType)
                    if (likeIndex >= 0) {
                        notifyItemChanged(likeIndex)
                    }
                }
            } else if (!newLikingNames.isBlank()) {
                showHead(likeViewType)
            }
        }

        override fun onBindItemHolder(holder: BaseSectionHolder<*>, position: Int) {
            if (holder is CommentHolder) {
                val current = items[position]
                val binding = holder.itemBinding
                binding.userNicknameTv.text = current.user.nickname
                binding.createdTimeTv.text = current.createdTime
                if (current.replyToUser.nickname.isBlank()) {
                    binding.commentTxtTv.text = current.content
                } else {
                    // The colour span starts at index 2 and covers the reply target's nickname, so
                    // it expects the formatted text to place the nickname from the third character
                    // on. Example: nickname "Amy" covers characters 2 to 5.
                    val ns = current.replyToUser.nickname.length
                    val fmt = getString(R.string.dia_li_replied_format, current.replyToUser.nickname, current.content)
                    val foreColorSpan = SpannableString(fmt)
                    val color = ContextCompat.getColor(requireContext(), R.color.brand_black)
                    foreColorSpan.setSpan(
                            ForegroundColorSpan(color), 2, ns + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.commentTxtTv.text = foreColorSpan
                }

                // Listeners are set again on each bind because holders are recycled and must act
                // on the comment now bound.
                holder.swipeView.launchOnClick(viewLifecycleScope) {
                    CommentReplyAction(holder, current).run()
                }

                // Resets any open state a recycled holder still has from its previous comment.
                holder.swipeView.translationX = 0f

                // The diary's owner can delete any comment; anyone else can delete only comments
                // made by the default user.
                if (viewModel.currentDiary.isMine || current.user == viewModel.getDefaultUser()) {
                    binding.bgDeleteTv.visibility = View.VISIBLE
                    binding.bgDeleteTv.launchOnClick(viewLifecycleScope) {
                        viewModel.deleteComment(this@ReadingFragment, holder, current)
                    }
                } else {
                    // Hiding the button also clears its listener, so a recycled row cannot delete
                    // the comment it showed before. The visibility also feeds swipeWidth.
                    binding.bgDeleteTv.apply {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }
                }

                // Reporting is offered only on comments by other users.
                if (current.user == viewModel.getDefaultUser()) {
                    binding.bgReportTv.apply {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }
                } else {
                    binding.bgReportTv.apply {
                        visibility = View.VISIBLE
                        launchOnClick(viewLifecycleScope) {
                            viewModel.reportComment(this@ReadingFragment, holder, current)
                        }
                    }
                }
            }
        }

        override fun onBindHeaderHolder(holder: HeadSectionHolder<*>, position: Int) {
            if (holder is DiaryHeadHolder) {
                holder.mhBinding.apply {
                    formattedDateTv.text = detailDiary.dateStr
                    theWeatherIv.setByWeatherId(detailDiary.weatherId)
                    authorMoodIv.setByMoodId(detailDiary.moodId)
                    stateOrCountTv.setStateTxtOrReadCount(detailDiary)
                    illegalInfoTv.text = detailDiary.illegalInfo
                    // The book colour comes from the cover id; the second colour is that colour
                    // blended 30% toward black.
                    val themeColor = ContextCompat.getColor(requireContext(), SymbolColors.journalSymbolColor(detailDiary.bookCoverId))
                    bookThemeColorV.setColors(themeColor, ColorUtils.blendARGB(themeColor, Color.BLACK, 0.3f))
                    favoriteBtn.isChecked = detailDiary.favorite

                    favoriteBtn.launchOnClick(viewLifecycleScope) {
                        viewModel.makeFavorite()
                    }

                    authorNameTv.text = getString(R.string.base_fmt_by_nickname, detailDiary.nickname)
                    bookNameTv.text = getString(R.string.dia_fmt_from_book_name, detailDiary.bookName)
                    richTextView.setRichTextHtmlStr(detailDiary.content)
                    // it.orEmpty() turns a null click value into an empty string before logging.
                    richTextView.launchDebounced(viewLifecycleScope) {
                        ImageClickLog(it.orEmpty()).run()
                    }
                }
            } else if (holder is LikeNamesHolder) {
                // Reads likingNames, which refreshLikingNames must have set before this header is
                // added.
                holder.lhBinding.likingUserNamesTv.text = likingNames
            }
        }

        /**
         * Every non-header row is a comment, whatever the viewType.
         */
        override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): BaseSectionHolder<*> {
            return CommentHolder(DiaReadingItemLiCommentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Creates the view for the header type, then wraps it in the holder of that type. Types
         * other than the two declared here get a plain HeadSectionHolder.
         */
        override fun onCreateHeaderHolder(parent: ViewGroup, viewType: Int): HeadSectionHolder<*> {
            val headView = createDefView(parent, viewType)
            return when (viewType) {
                headViewType -> DiaryHeadHolder(DiaReadingHeadDiaryMainBinding.bind(headView))
                likeViewType -> LikeNamesHolder(DiaReadingHeadLikeNamesBinding.bind(headView))
                else -> HeadSectionHolder(headView)
            }
        }

        inner class DiaryHeadHolder(val mhBinding: DiaReadingHeadDiaryMainBinding) :
                HeadSectionHolder<View>(mhBinding.root)

        inner class LikeNamesHolder(val lhBinding: DiaReadingHeadLikeNamesBinding) :
                HeadSectionHolder<View>(lhBinding.root)

        inner class CommentHolder(val itemBinding: DiaReadingItemLiCommentBinding) :
                BaseSectionHolder<View>(itemBinding.root) {

            val adapter get() = this@CommentAdapter

            /**
             * Foreground layer that SwipeCallback moves; the delete and report texts sit behind
             * it.
             */
            val swipeView: View by lazy { itemBinding.commentForeVgCl }

            // Width of the visible actions lying behind the swiped item.
            val swipeWidth: Float
                get() {
                    // Counts only the actions made visible at bind time. Example: delete 180 px
                    // wide and report hidden gives 180; both visible at 180 and 160 gives 340.
                    val deleteBgTv: TextView = itemBinding.bgDeleteTv
                    val reportBgTv: TextView = itemBinding.bgReportTv
                    return (if (deleteBgTv.visibility == View.VISIBLE) deleteBgTv.width else 0).toFloat() + (
                            if (reportBgTv.visibility == View.VISIBLE) reportBgTv.width else 0).toFloat()
                }
        }
    }
}
