/*
 * Shows a journal's diaries in a pull-to-refresh list that either pages through every diary or
 * shows one selected day. The view model holds the journal id, the selected date string (ccDate)
 * and its calendar, and exposes journal and diary LiveData. The fragment observes that data to
 * fill a single adapter, whose header card and empty-list footer restyle according to the date
 * filter. Date arrows, the calendar result and the refresh result all lead to refreshList or
 * scrollToTop, which trigger the refresh layout; its callbacks then launch coroutines that ask the
 * view model to reload and report success back to the layout.
 */
package com.torrerix.and.wq.app.journal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.navigateToShare
import app.base.flow.viewLifecycleScope
import app.calendar2.DiariesViewModel
import app.calendar2.NavigateToReadingFunction
import com.torrerix.and.wq.app.base.navigateToEdit
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.util.showToast
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.journal.databinding.JouFragmentDiariesBinding
import app.data.diary.Diary
import app.diary.card.DiaryCardView
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.FootSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.HeadSectionHolder
import com.torrerix.and.wq.ui.diary.databinding.DiaCommonListEmptyFootBinding
import app.ui.widget.SymbolColors
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 显示日记本内的日记列表
 */
class DiariesFragment : BaseFragment(R.layout.jou_fragment_diaries), OnRefreshListener, OnLoadMoreListener {

    private val viewModel: DiariesViewModel by viewModels()

    private val binding by viewBinding(JouFragmentDiariesBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A blank journal id shows a toast and pops the back stack before super.onCreate, but
        // onCreate itself still runs to the end.
        if (viewModel.journalId.isBlank()) {
            showToast("journal id is illegal!")
            popBackStack()
        }
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 顶部邀请按钮功能
        binding.topJouInviteBtn.launchOnClick(viewLifecycleScope) {
            viewModel.journal.value?.let {
                navigateToShare(findNavController(), it.name, it.inviteCode)
            }
        }
        // 返回按钮功能
        binding.bottomNavBackBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }
        // 写日记按钮功能
        binding.bottomNavWritingBtn.launchOnClick(viewLifecycleScope) {
            openDayDiary()
        }
        // 日历按钮功能
        binding.bottomNavCalendarBtn.launchOnClick(viewLifecycleScope) {
            navigateToCalendar()
        }
        // 详情按钮功能
        binding.bottomNavDetailBtn.launchOnClick(viewLifecycleScope) {
            findNavController().navigate(
                R.id.jouActionDiaries2Detail,
                bundleOf("journalId" to viewModel.journalId)
            )
        }
        // 点击当前日期打开日历
        binding.bottomCurrentDateTv.launchOnClick(viewLifecycleScope) {
            navigateToCalendar()
        }
        // 往回一天按钮功能
        binding.bottomDateBackwardBtn.launchOnClick(viewLifecycleScope) {
            // Only in date-filtered mode is the shared calendar moved back one day and written
            // into ccDate; for example, the 10th becomes the 9th. refreshList runs in either mode.
            if (viewModel.isDateFiltered) {
                val calendar = viewModel.ccCalendar
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                viewModel.ccDate = viewModel.dateFormat.format(calendar.time)
            }
            refreshList()
        }
        // 往后一天按钮功能
        binding.bottomDateForwardBtn.launchOnClick(viewLifecycleScope) {
            if (viewModel.isDateFiltered) {
                val calendar = viewModel.ccCalendar
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                viewModel.ccDate = viewModel.dateFormat.format(calendar.time)
            }
            refreshList()
        }

        binding.refreshLoadMoreSrl.setOnRefreshListener(this)
        binding.refreshLoadMoreSrl.setOnLoadMoreListener(this)

        // This is the initial load-more state; updateBottomNav below sets it again from whether
        // ccDate is null.
        if (viewModel.isDateFiltered) {
            binding.refreshLoadMoreSrl.setEnableLoadMore(false)
        }

        viewModel.journal.observe(viewLifecycleOwner) {
            binding.topJournalNameTv.text = it.name
            // Position 0 is the header card, so rebinding it lets the card pick up the journal
            // icon colour once the journal arrives.
            binding.diaryListRv.adapter?.notifyItemChanged(0)
        }
        viewModel.diaries.observe(viewLifecycleOwner) { pagedList: List<Diary> ->
            val adapter: DiariesAdapter
            // The first emission creates the adapter and adds the item decoration exactly once.
            // Later emissions reuse the adapter, and the cast relies on it having been created
            // here.
            if (binding.diaryListRv.adapter == null) {

                binding.diaryListRv.addItemDecoration(DiaryItemDecoration())
                adapter = DiariesAdapter(pagedList)
                adapter.diaryClickListener = NavigateToReadingFunction(this@DiariesFragment)
                binding.diaryListRv.adapter = adapter
            } else {
                adapter = binding.diaryListRv.adapter as DiariesAdapter
                adapter.setItems(pagedList)
            }
            // An empty page shows the empty-state footer, and any non-empty list hides it again.
            if (pagedList.isEmpty()) {
                adapter.showFooter(adapter.footViewType)
            } else {
                adapter.hideFooter(adapter.footViewType)
            }
        }
        updateBottomNav()

        // The date is read under the same key as the request. The list reloads only when the date
        // actually changes. A null result clears ccDate, which puts the bottom bar back into
        // paging mode.
        setFragmentResultListener("ccDateStr") { requestKey, bundle: Bundle ->
            val ccDateStr = bundle.getString(requestKey)
            if (ccDateStr != viewModel.ccDate) {
                viewModel.ccDate = ccDateStr
                refreshList()
            }
        }
        setFragmentResultListener("refresh") { requestKey, bundle: Bundle ->
            val needRefresh = bundle.getBoolean(requestKey)
            // A refresh result scrolls to the top and reloads.
            if (needRefresh) {
                scrollToTop()
            }
        }
        // With no cached diary data a full refresh starts. Otherwise, such as when the view is
        // recreated, the existing diaries are kept and only the journal is reloaded.
        if (viewModel.diariesData.value == null) {
            binding.refreshLoadMoreSrl.autoRefresh()
        } else viewLifecycleScope.launch { viewModel.refreshJournalOnly() }
    }

    /**
     * Passing success to finishLoadMore stops the footer spinner and marks the load as failed when
     * the view model reports false.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val success = viewModel.nextPageDiaries()
            refreshLayout.finishLoadMore(success)
        }
    }

    /**
     * A pull refresh reloads both the journal and the diaries, and the result ends the refresh
     * animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val success = viewModel.refreshJournalAndDiaries()
            refreshLayout.finishRefresh(success)
        }
    }

    /**
     * The journal icon is passed as the theme id. It falls back to 1 while the journal has not
     * loaded yet.
     */
    private fun navigateToCalendar() {
        findNavController().navigate(
            R.id.jouActionDiaries2Calendar,
            bundleOf(
                "journalId" to viewModel.journalId,
                "jouThemeId" to (viewModel.journal.value?.icon ?: 1),
                "initDate" to viewModel.ccDate
            )
        )
    }

    /**
     * 跳转到写日记页面
     */
    private fun openDayDiary() {
        findNavController().navigateToEdit(viewModel.ccDate, viewModel.journalId)
    }

    /**
     * The bottom bar is updated first so that the load-more flag matches the current mode before
     * the auto refresh fires; the header is then rebound to show the new date style.
     */
    private fun refreshList() {
        updateBottomNav()
        binding.diaryListRv.adapter?.notifyItemChanged(0)
        scrollToTop()
    }

    private fun scrollToTop() {
        binding.diaryListRv.scrollToPosition(0)
        // The 200 ms delay lets the scroll settle before the refresh layout starts its own refresh
        // and calls onRefresh.
        binding.refreshLoadMoreSrl.autoRefresh(200)
    }

    /**
     * A null ccDate means paging mode: the nav buttons show, the date controls hide and load-more
     * is enabled. Any date shows the date text and arrows and turns load-more off. Visibility is
     * written only when it differs.
     */
    private fun updateBottomNav() {
        if (viewModel.ccDate == null) {
            if (binding.bottomNavBtnGroup.visibility != View.VISIBLE) {
                binding.bottomNavBtnGroup.visibility = View.VISIBLE
            }
            if (binding.bottomCalConGroup.visibility == View.VISIBLE) {
                binding.bottomCalConGroup.visibility = View.GONE
            }
            binding.refreshLoadMoreSrl.setEnableLoadMore(true)
        } else {
            binding.bottomCurrentDateTv.text = viewModel.ccDate
            if (binding.bottomNavBtnGroup.visibility == View.VISIBLE) {
                binding.bottomNavBtnGroup.visibility = View.GONE
            }
            if (binding.bottomCalConGroup.visibility != View.VISIBLE) {
                binding.bottomCalConGroup.visibility = View.VISIBLE
            }
            binding.refreshLoadMoreSrl.setEnableLoadMore(false)
        }
    }

    /**
     * Position 0 always holds a DiaryCardView header that acts as the write button. The
     * empty-state layout is registered as a footer whose view type is kept for the observer to
     * show or hide.
     */
    private inner class DiariesAdapter(diaries: List<Diary>) :
        DiaryListAdapter(diaries) {

        init {
            addHeader()
        }

        /**
         * This initialiser runs after the init block, so the header is already registered when the
         * footer is added.
         */
        val footViewType: Int = addFooter(R.layout.dia_common_list_empty_foot, false)

        override fun onCreateHeaderHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeadSectionHolder<*> {
            val cardView = DiaryCardView(parent.context)
            return DiaryButtonHolder(cardView)
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FootSectionHolder<*> {
            val footView: View = createDefView(parent, viewType)
            // createDefView inflates every footer type first; only the empty-state type is wrapped
            // in EmptyFootHolder, and other types go to the base adapter.
            return if (viewType == footViewType) {
                EmptyFootHolder(DiaCommonListEmptyFootBinding.bind(footView))
            } else super.onCreateDefViewHolder(parent, viewType)
        }

        override fun onBindHeaderHolder(
            holder: HeadSectionHolder<*>,
            position: Int
        ) {
            (holder as? DiaryButtonHolder)?.let { buttonHolder ->
                buttonHolder.view.let { cardView ->
                    cardView.realButton.setOnClickListener {
                        openDayDiary()
                    }
                    // Filtered mode styles the card for the single date. Otherwise it takes the
                    // journal's symbol colour, and if the journal is not loaded yet no style is
                    // applied until the journal observer rebinds position 0.
                    if (viewModel.isDateFiltered) {
                        viewModel.ccDate?.let { date -> cardView.setInOneDayStyle(date) }
                    } else {
                        viewModel.journal.value?.let { journal ->
                            cardView.setColorfulStyle(SymbolColors.journalSymbolColor(journal.icon))
                        }
                    }
                }
            }
        }

        /**
         * 空视图
         */
        override fun bindSpecialHolder(
            holder: FootSectionHolder<*>,
            position: Int
        ) {
            (holder as? EmptyFootHolder)?.let {
                // A blank or null date shows the empty-book image, and a set date shows the
                // bare-day image.
                it.itemBinding.emptyIv.setImageResource(
                    if (viewModel.ccDate.isNullOrBlank())
                        R.drawable.dia_img_book_no_diary else
                        R.drawable.dia_img_book_bare_day
                )
            }
        }

        inner class DiaryButtonHolder(view: DiaryCardView) :
            HeadSectionHolder<DiaryCardView>(view)

        inner class EmptyFootHolder(val itemBinding: DiaCommonListEmptyFootBinding) :
            FootSectionHolder<View>(itemBinding.root)
    }
}
