/*
 * Shows a notepad's diaries in a refreshable list that is either open-ended and paged, or limited
 * to the single date held in the view model's dateStr. A null dateStr shows the bottom navigation
 * buttons; any other value shows a date stepper instead. Stepping the date or receiving a
 * "ccDateStr" fragment result changes dateStr, and reload then updates the bar, rebinds the header
 * and starts an auto refresh that ends in onRefresh. The view model's diaries LiveData drives the
 * adapter, which is built once with a header card and an empty-state footer and then updated in
 * place.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.calendar.MergedDiariesViewModel
import app.calendar.NavigateToReadingReference
import com.torrerix.and.wq.app.base.navigateToEdit
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.notepad.R
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentMergedDiariesBinding
import app.data.diary.Diary
import app.diary.card.DiaryCardView
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import com.torrerix.and.wq.ui.diary.databinding.DiaCommonListEmptyFootBinding
import app.ui.widget.SymbolColors
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.HeadSectionHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.Calendar
import kotlinx.coroutines.launch

class MergedDiariesFragment : BaseFragment(R.layout.not_fragment_merged_diaries), OnRefreshListener, OnLoadMoreListener {

    private val viewModel by viewModels<MergedDiariesViewModel>()

    private val binding by viewBinding(NotFragmentMergedDiariesBinding::bind)

    /**
     * Jumps to the first row, then starts a refresh after a 200 ms delay; that refresh reaches
     * onRefresh, which reloads the notepad and the diaries.
     */
    private fun scrollToTop() {
        binding.mergedDiariesRv.scrollToPosition(0)
        binding.refreshLoadMoreSrl.autoRefresh(200)
    }

    /**
     * The bar is updated first so load-more already matches the new date mode when the refresh
     * starts, and the header at position 0 is rebound so its style picks up the new dateStr.
     */
    private fun reload() {
        updateBottomBar()
        binding.mergedDiariesRv.adapter?.notifyItemChanged(0)
        scrollToTop()
    }

    /**
     * A null dateStr means the open list, where paging is allowed. A non-null date shows the
     * stepper with that text and turns load-more off. Visibility is only written when it differs
     * from the target value.
     */
    private fun updateBottomBar() {
        val dateStr = viewModel.dateStr
        if (dateStr == null) {
            if (binding.bottomNavBtnGroup.visibility != View.VISIBLE) {
                binding.bottomNavBtnGroup.visibility = View.VISIBLE
            }
            if (binding.bottomCalConGroup.visibility == View.VISIBLE) {
                binding.bottomCalConGroup.visibility = View.GONE
            }
            binding.refreshLoadMoreSrl.setEnableLoadMore(true)
        } else {
            binding.bottomCurrentDateTv.text = viewModel.dateStr
            if (binding.bottomNavBtnGroup.visibility == View.VISIBLE) {
                binding.bottomNavBtnGroup.visibility = View.GONE
            }
            if (binding.bottomCalConGroup.visibility != View.VISIBLE) {
                binding.bottomCalConGroup.visibility = View.VISIBLE
            }
            binding.refreshLoadMoreSrl.setEnableLoadMore(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomNavBackBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        binding.bottomNavWritingBtn.launchOnClick(viewLifecycleScope) {
            openWriting()
        }

        binding.bottomNavCalendarBtn.launchOnClick(viewLifecycleScope) {
            openCalendar()
        }

        binding.bottomNavDetailBtn.launchOnClick(viewLifecycleScope) {
            findNavController().navigate(R.id.notActionDiaries2Detail, null, null, null)
        }

        binding.bottomCurrentDateTv.launchOnClick(viewLifecycleScope) {
            openCalendar()
        }

        // The date moves only in date mode, and it moves on the view model's shared calendar, so
        // two taps put it two days back; dateStr is reformatted through dateFormat after each tap.
        // reload runs in either mode, so a tap always scrolls up and refreshes.
        binding.bottomDateBackwardBtn.launchOnClick(viewLifecycleScope) {
            if (viewModel.isDateQuery) {
                val calendar = viewModel.calendar
                calendar.add(Calendar.DATE, -1)
                viewModel.dateStr = viewModel.dateFormat.format(calendar.time)
            }
            reload()
        }

        binding.bottomDateForwardBtn.launchOnClick(viewLifecycleScope) {
            if (viewModel.isDateQuery) {
                val calendar = viewModel.calendar
                calendar.add(Calendar.DATE, 1)
                viewModel.dateStr = viewModel.dateFormat.format(calendar.time)
            }
            reload()
        }

        // Sends the user to the recommended screen when matching is open on the notepad, and to
        // the turn-on screen otherwise.
        binding.matchingFloatBtn.launchOnClick(viewLifecycleScope) {
            when (viewModel.notepad.isMatchOpened) {
                true -> findNavController().navigate(R.id.notActionDiaries2Recommended, null, null, null)
                false -> findNavController().navigate(R.id.notActionDiaries2TurnOn, null, null, null)
            }
        }

        binding.refreshLoadMoreSrl.setOnRefreshListener(this)
        binding.refreshLoadMoreSrl.setOnLoadMoreListener(this)

        // Load-more is turned off here for date mode; updateBottomBar below sets it again from
        // dateStr.
        if (viewModel.isDateQuery) {
            binding.refreshLoadMoreSrl.setEnableLoadMore(false)
        }

        viewModel.notepadLiveData.observe(viewLifecycleOwner) {
            binding.topNotepadNameTv.text = it.name
        }
        // On the first emission the adapter is built and the decoration is added once. Later
        // emissions reuse that adapter through setItems, so decorations never stack. The cast
        // relies on this block being the only place that sets the adapter.
        viewModel.diaries.observe(viewLifecycleOwner) { diaries ->
            val diaryListAdapter: DiariesAdapter
            if (binding.mergedDiariesRv.adapter == null) {
                binding.mergedDiariesRv.addItemDecoration(DiaryItemDecoration())
                diaryListAdapter = DiariesAdapter(diaries)
                diaryListAdapter.diaryClickListener =
                    NavigateToReadingReference(this@MergedDiariesFragment)
                binding.mergedDiariesRv.adapter = diaryListAdapter
            } else {
                diaryListAdapter = (binding.mergedDiariesRv.adapter as DiariesAdapter)
                diaryListAdapter.setItems(diaries)
            }
            // The empty foot shows only for an empty list.
            if (diaries.isEmpty()) {
                diaryListAdapter.showFooter(diaryListAdapter.footerViewType)
            } else {
                diaryListAdapter.hideFooter(diaryListAdapter.footerViewType)
            }
        }
        updateBottomBar()

        // The date is read under the same key the result was sent with, so a missing value gives
        // null and switches back to the open list. Nothing reloads when the date is unchanged.
        setFragmentResultListener("ccDateStr") { key, bundle ->
            val dateStr = bundle.getString(key)
            if (dateStr != viewModel.dateStr) {
                viewModel.dateStr = dateStr
                reload()
            }
        }

        // Only a true value scrolls up and refreshes; false or a missing value does nothing.
        setFragmentResultListener("refresh") { key, bundle ->
            val isScrollTop = bundle.getBoolean(key)
            if (isScrollTop) {
                scrollToTop()
            }
        }

        if (viewModel.diaries.value == null) {
            // no diaries loaded yet
            binding.refreshLoadMoreSrl.autoRefresh()
        } else {
            // diaries already loaded: refresh the notepad only
            viewLifecycleScope.launch {
                viewModel.refreshNotepadOnly()
            }
        }
    }

    /**
     * Runs for a pull or an autoRefresh; the boolean result tells the layout whether to finish in
     * its success or failure state.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val success = viewModel.refreshNotepadAndDiaries()
            refreshLayout.finishRefresh(success)
        }
    }

    /**
     * Only reachable while load-more is enabled, which updateBottomBar allows only when dateStr is
     * null.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val success = viewModel.nextPageDiaries()
            refreshLayout.finishLoadMore(success)
        }
    }

    /**
     * Passes the current date, which may be null, and the notepad code to the editor.
     */
    private fun openWriting() {
        findNavController().navigateToEdit(viewModel.dateStr, viewModel.notepad.code)
    }

    /**
     * Hands the calendar the notepad's cover type for theming and the current date, which may be
     * null, as its starting date.
     */
    private fun openCalendar() {
        findNavController().navigate(R.id.notActionDiaries2Calendar, bundleOf(
            "npThemeId" to viewModel.notepad.coverType,
            "initDate" to viewModel.dateStr
        ), null, null)
    }

    /**
     * Adds one header, the write-button card, and one empty-state footer that starts hidden. The
     * footer's view type is kept so the fragment can show or hide it and onCreateDefViewHolder can
     * match it.
     */
    inner class DiariesAdapter(diaries: List<Diary>) :
        DiaryListAdapter(diaries) {

        init {
            addHeader(R.layout.dia_button_colorful_write)
        }

        val footerViewType = addFooter(R.layout.dia_common_list_empty_foot, false)

        override fun onCreateHeaderHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeadSectionHolder<*> {
            // Every header gets a new DiaryCardView built in code, whatever its viewType is.
            return ContentViewHolder(DiaryCardView(parent.context))
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.Holders.FootSectionHolder<*> {
            val view = createDefView(parent, viewType)
            // Only the empty-footer type gets a FooterViewHolder; every other type is passed to
            // the base adapter.
            return when (viewType) {
                footerViewType -> FooterViewHolder(DiaCommonListEmptyFootBinding.bind(view))
                else -> return super.onCreateDefViewHolder(parent, viewType)
            }
        }

        /**
         * The card's button opens the editor. In date mode the card shows that day; otherwise it
         * takes its colour from the notepad's cover type. If dateStr or the notepad value is null,
         * no style is applied.
         */
        override fun onBindHeaderHolder(holder: BaseRecyclerAdapter.Holders.HeadSectionHolder<*>, position: Int) {
            val view = (holder as? ContentViewHolder)?.view ?: return
            view.realButton.setOnClickListener {
                openWriting()
            }
            if (viewModel.isDateQuery) {
                viewModel.dateStr?.let{
                    view.setInOneDayStyle(it)
                }
            } else {
                viewModel.notepadLiveData.value?.run {
                    view.setColorfulStyle(SymbolColors.notepadSymbolColor(coverType))
                }
            }
        }

        /**
         * A non-blank dateStr shows the bare-day image; a null or blank one shows the no-diary
         * image.
         */
        override fun bindSpecialHolder(holder: BaseRecyclerAdapter.Holders.FootSectionHolder<*>, position: Int) {
            if (holder is FooterViewHolder) {
                holder.binding.emptyIv.setImageResource(
                    if (viewModel.dateStr?.isNotBlank() == true) R.drawable.dia_img_book_bare_day else R.drawable.dia_img_book_no_diary
                )
            }
        }

        inner class ContentViewHolder(view: DiaryCardView) :
            BaseRecyclerAdapter.Holders.HeadSectionHolder<DiaryCardView>(view)

        inner class FooterViewHolder(val binding: DiaCommonListEmptyFootBinding) :
            BaseRecyclerAdapter.Holders.FootSectionHolder<View>(binding.root)
    }
}
