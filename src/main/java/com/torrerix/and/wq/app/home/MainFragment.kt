/*
 * Drives the home screen, which shows the same diary list either as large vertically offset pages
 * or as a three-column grid inside a view switcher, toggled by a button. Sizes for both modes are
 * derived lazily from measured view sizes, so they are read only after the views are laid out,
 * either at once in onViewCreated or through a global layout listener. Each list from the view
 * model's pagesLive stream goes to both adapters with a shared payload, and the diff results reach
 * them through the two update callbacks. Broadcast receivers, registered between onResume and
 * onPause, light the new-message dot or start a reload, and a swipe refresh also reloads the view
 * model.
 */
package com.torrerix.and.wq.app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.torrerix.and.wq.app.R
import com.torrerix.and.wq.app.base.BaseFragment
import com.torrerix.and.wq.app.base.GridItemDecoration
import com.torrerix.and.wq.app.base.defaultNavOptions
import com.torrerix.and.wq.app.base.ext.clicks
import com.torrerix.and.wq.app.base.ext.dp
import com.torrerix.and.wq.app.base.ext.innerHeight
import com.torrerix.and.wq.app.base.ext.observe
import com.torrerix.and.wq.app.base.ext.throttleClicks
import com.torrerix.and.wq.app.base.ext.viewBinding
import com.torrerix.and.wq.app.base.fragment.ViewBindingField
import com.torrerix.and.wq.app.base.viewScope
import com.torrerix.and.wq.app.data.model.Notepad
import com.torrerix.and.wq.app.databinding.AppFragmentMainBinding
import com.torrerix.and.wq.app.diary.model.DiaryItem
import com.torrerix.and.wq.common.date.LocalDateFormatter
import kotlinx.coroutines.launch

/**
 * Implements OnRefreshListener itself, so the swipe layout, the new-diary receiver and
 * onViewCreated all reload through the same onRefresh.
 */
class MainFragment : BaseFragment(R.layout.app_fragment_main),
        SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: HomeViewModel by viewModels()

    private val bindingDelegate: ViewBindingField<AppFragmentMainBinding> = viewBinding(AppFragmentMainBinding::bind)
    /**
     * Reads through the delegate on each access, so it is usable only while the view exists;
     * onViewCreated copies it into a local once.
     */
    private val binding: AppFragmentMainBinding get() = bindingDelegate.getValue(this, ::binding)

    /**
     * Set by the new-diary broadcast so that the next pagesLive emission starts a page sync even
     * when the item count is unchanged; it is cleared once that sync is launched.
     */
    private var pendingRefresh = false
    /**
     * Index of the switcher child shown when the view is created; STAGE_MODE_PAGE (0) is the large
     * page mode and also selects the grid-switch icon for the toggle button.
     */
    var pageMode = STAGE_MODE_PAGE

    /**
     * Built on first access from whatever diaries and notepad the view model holds at that moment,
     * falling back to an empty list and Notepad.DEFAULT; later data arrives through submit.
     */
    private val pageAdapter: DiaryPageAdapter by lazy {
        DiaryPageAdapter(viewModel.diaries.value.orEmpty(),
                viewModel.notepad.value ?: Notepad.DEFAULT,
                findNavController(), lifecycleScope)
    }

    /**
     * Per-side grid padding: the width left after three 80dp minimum columns is split over four
     * gaps and halved, with integer division. Example: a 360dp switcher gives (360-240)/4/2 =
     * 15dp. It is cached by lazy, so the switcher must be measured before first access.
     */
    private val horizontalPadding: Int by lazy {
        (binding.stageViewSwitcher.width - sgWidthMinSumInRow) / 4 / 2
    }

    private val gridAdapter: GridAdapter by lazy {
        // Each grid item is the 80dp minimum plus that padding on both sides, for example 80+2*15
        // = 110dp, with a fixed height of 168dp.
        GridAdapter(viewModel.diaries.value.orEmpty(),
                sgItemMinWidth + horizontalPadding * 2,
                dp(168),
                viewModel.notepad.value ?: Notepad.DEFAULT,
                findNavController(), lifecycleScope)
    }

    private val pageUpdateCallback: PageUpdateCallback by lazy { PageUpdateCallback() }

    private val gridUpdateCallback: GridUpdateCallback by lazy { GridUpdateCallback() }

    /**
     * How much of the next page stays visible in the pager. It starts at 36dp and grows in 12dp
     * steps while each page still keeps at least 446dp. Example: a 500dp pager gives 48dp, because
     * 60dp would leave only 440dp.
     */
    private val pageSideMargin: Int by lazy {
        val height = innerHeight(binding.stageLargePageVp)
        var offset = lpMinNextPageVisible
        val rest = height - offset
        if (rest > lpEachPageMinHeight) {
            // 逐步加大下一页的可见高度，直到每页剩余高度恰好等于最小页高，或再加一步就不够最小页高
            do {
                // The cap is checked before each step, so the result can reach 144dp but never
                // pass it.
                if (offset >= lpMaxNextPageVisible) break
                offset += lpNextPageViHeUpStep
                val remaining = height - offset
                // A step that would shrink a page below the minimum is undone, and the loop stops.
                if (remaining < lpEachPageMinHeight) {
                    offset -= lpNextPageViHeUpStep
                    break
                }
            } while (remaining != lpEachPageMinHeight)
        } else if (rest < lpEachPageMinHeight) {
            // The pager is too short even for the 36dp peek, so no next page shows and
            // onViewCreated installs no transformer or decoration; an exact fit keeps 36dp.
            offset = 0
        }
        offset
    }

    private val gridItemDecoration: GridItemDecoration by lazy {
        // Uses the same peek size for spacing; it is added to the pager only when that size is
        // positive.
        GridItemDecoration(pageSideMargin)
    }

    // 页面特性：
    // (1)接收广播，提示新消息
    // (2)日期显示
    // (3)模块导航
    // (4)下拉刷新
    // (5)大页显示
    // (6)小网格显示

    override fun onPause() {
        // Pairs with the registrations in onResume; unregistering a receiver that was never
        // registered throws, so both calls must stay in these two callbacks.
        requireActivity().unregisterReceiver(newDiaryReceiver)
        requireActivity().unregisterReceiver(interactionReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The filters are rebuilt on every resume; all three interaction actions share one
        // receiver, which only lights the message dot.
        val interactionFilter = IntentFilter()
        interactionFilter.addAction("action.received.liking.transmission")
        interactionFilter.addAction("action.received.comment.transmission")
        interactionFilter.addAction("action.received.cmt_reply.transmission")
        requireActivity().registerReceiver(interactionReceiver, interactionFilter)
        val newDiaryFilter = IntentFilter()
        newDiaryFilter.addAction("action.received.new_diary.transmission")
        requireActivity().registerReceiver(newDiaryReceiver, newDiaryFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.topLocalFormatDateTv.text = LocalDateFormatter.format()
        binding.topNavSelfModuleBtn.clicks(viewScope) {
            findNavController().navigate(Uri.parse("weiq://app.self/main"), defaultNavOptions)
        }
        binding.topNavMessagesBtn.clicks(viewScope) {
            findNavController().navigate(Uri.parse("weiq://app.message/main"), defaultNavOptions)
        }

        // pageSideMargin and horizontalPadding read measured sizes and are then cached, so they
        // are touched only after layout; otherwise setup is left to the layout listeners, which
        // receive the fragment.
        if (binding.stageLargePageVp.isLaidOut) {
            binding.stageLargePageVp.apply {
                if (pageSideMargin > 0) {
                    // Keeps one neighbouring page attached so the peeking page is drawn.
                    offscreenPageLimit = 1
                    // Centers the 350dp content in the space left after the peek. Example: a 500dp
                    // switcher with a 48dp peek gives (500-48-350)/2 = 51dp, so pages are offset
                    // by 99dp.
                    val insetH = (innerHeight(binding.stageViewSwitcher) - pageSideMargin - lpEachPageContentHeight) / 2
                    val stageOffset = pageSideMargin + insetH
                    setPageTransformer(OffsetPageTransformer(stageOffset))
                    addItemDecoration(gridItemDecoration)
                }
                adapter = pageAdapter
            }
        } else {
            binding.stageLargePageVp.viewTreeObserver
                .addOnGlobalLayoutListener(PageLayoutListener(binding.stageLargePageVp, this))
        }

        if (binding.stageSmallGridRv.isLaidOut) {
            binding.stageSmallGridRv.apply {
                setPadding(horizontalPadding,
                        dp(36),
                        horizontalPadding,
                        dp(60))
                // Three columns, matching the three minimum widths used for horizontalPadding.
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = gridAdapter
            }
        } else {
            binding.stageSmallGridRv.viewTreeObserver
                .addOnGlobalLayoutListener(GridLayoutListener(binding.stageSmallGridRv, this))
        }
        binding.stageViewSwitcher.apply {
            setInAnimation(requireContext(), R.anim.base_screen_fade_in)
            setOutAnimation(requireContext(), R.anim.base_screen_fade_out)
            displayedChild = pageMode
        }
        (binding.bookStageToggleBtn as? MaterialButton)?.let {
            it.setIconResource(if (pageMode == STAGE_MODE_PAGE) R.drawable.app_main_ic_switch_grid else R.drawable.app_main_ic_switch_page)
            // Handled clicks are throttled to at least 300ms apart.
            it.throttleClicks(viewScope, throttleInterval = 300L,
                    handler = StageToggleHandler(this))
        }

        val notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The tip and its two buttons are wired only when system notifications are off; otherwise
        // the group is hidden.
        if (notificationsEnabled) {
            binding.noticeTipConGroup.isGone = true
        } else {
            binding.noticeTipConGroup.isGone = false
            binding.noticeTipCloseBtn.clicks(viewScope,
                    handler = NoticeCloseHandler(this@MainFragment))
            binding.noticeEnableTipTv.clicks(viewScope,
                    handler = NoticeEnableHandler(this@MainFragment))
        }
        observe(viewModel.hasNewMessage, viewLifecycleOwner) {
            setNoticeDotVisible(it)
        }
        observe(viewModel.notepadLive, viewLifecycleOwner) {
            (pageAdapter.apply {
                notepad = it
            }).let {
                it.notifyItem(it.notepadId)
            }
            (gridAdapter.apply {
                notepad = it
            }).let {
                it.notifyItem(it.notepadId)
            }
        }
        observe(viewModel.pagesLive, viewLifecycleOwner) { list ->
            val payload = DiaryItem.Payload()
            gridAdapter.submit(list, payload, viewScope, gridUpdateCallback)
            // Counted before pageAdapter.submit, so the comparison uses the page count held before
            // this list.
            val refreshCall = pageAdapter.pageCount() != list.size //列表元素数有变化说明数据有更新
            pageAdapter.submit(list, payload, viewScope, pageUpdateCallback)
            if (pendingRefresh || refreshCall) {
                // Cleared before launching, so one broadcast leads to one sync.
                pendingRefresh = false
                viewScope.launch(block = PageSyncHandler(this@MainFragment))
            }
        }
        binding.bookStageRefreshSrl.setOnRefreshListener(this)
        // With no pages yet, only the initial scroll is posted; when the view model already holds
        // pages, for example after the view is recreated, a reload starts instead.
        if (viewModel.pagesLive.value.isNullOrEmpty()) {
            view.post(InitialScroll(this))
        } else {
            onRefresh()
        }
    }

    override fun onRefresh() {
        viewScope.launch {
            viewModel.reload()
            // The spinner is cleared only after reload returns.
            binding.bookStageRefreshSrl.isRefreshing = false
        }
    }

    private val interactionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setNoticeDotVisible(true)
        }
    }

    private fun setNoticeDotVisible(goShowdot: Boolean) {
        // Writes visibility only when it would change; hiding uses GONE, not INVISIBLE.
        if (goShowdot && !binding.topHasNewMsgDotIv.isVisible) {
            binding.topHasNewMsgDotIv.isVisible = true
        } else if (!goShowdot && binding.topHasNewMsgDotIv.isVisible) {
            binding.topHasNewMsgDotIv.isGone = true
        }
    }

    private val newDiaryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The refresh is marked pending before reloading, so the emission that follows
            // triggers a page sync.
            pendingRefresh = true
            onRefresh()
        }
    }

    /**
     * Forwards diff results to the page adapter. Insertions and removals are the only events that
     * change the item count, so only they also re-bind the header and footer entries.
     */
    private inner class PageUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            pageAdapter.notifyItemRangeInserted(position, count)
            pageAdapter.notifyItem(pageAdapter.headerId)
            pageAdapter.notifyItem(pageAdapter.footerId)
        }

        override fun onRemoved(position: Int, count: Int) {
            pageAdapter.notifyItemRangeRemoved(position, count)
            pageAdapter.notifyItem(pageAdapter.headerId)
            pageAdapter.notifyItem(pageAdapter.footerId)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            pageAdapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            pageAdapter.notifyItemRangeChanged(position, count, payload)
        }
    }

    /**
     * Does the same forwarding for the grid adapter, notifying the footer before the header.
     */
    private inner class GridUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            gridAdapter.notifyItemRangeInserted(position, count)
            gridAdapter.notifyItem(gridAdapter.footerId)
            gridAdapter.notifyItem(gridAdapter.headerId)
        }

        override fun onRemoved(position: Int, count: Int) {
            gridAdapter.notifyItemRangeRemoved(position, count)
            gridAdapter.notifyItem(gridAdapter.footerId)
            gridAdapter.notifyItem(gridAdapter.headerId)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            gridAdapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            gridAdapter.notifyItemRangeChanged(position, count, payload)
        }
    }

    companion object {
        private const val STAGE_MODE_PAGE = 0

        /**
         * Pixel sizes converted from dp, computed once on first use and shared by every instance.
         */
        private val lpEachPageContentHeight by lazy { dp(350) }
        private val lpMinContentDistance by lazy { dp(48) }
        private val lpMinNextPageVisible by lazy { dp(36) }
        private val lpMaxNextPageVisible by lazy { dp(144) }
        private val lpNextPageViHeUpStep by lazy { dp(12) }
        /**
         * 350 + 2*48 = 446dp, the least height a page may keep after the peek is taken.
         */
        private val lpEachPageMinHeight by lazy { lpEachPageContentHeight + lpMinContentDistance * 2 }
        private val sgItemMinWidth by lazy { dp(80) }
        /**
         * Minimum row width for three 80dp columns, which is 240dp.
         */
        private val sgWidthMinSumInRow by lazy { sgItemMinWidth * 3 }
    }
}
