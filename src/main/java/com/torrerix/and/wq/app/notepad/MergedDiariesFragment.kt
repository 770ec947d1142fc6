package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import com.torrerix.and.wq.app.base.navigateToEdit
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.viewLifecycleScope
import com.torrerix.and.wq.app.base.fragment.clickDebounceCoroutine
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.notepad.R
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentMergedDiariesBinding
import com.torrerix.and.wq.data.model.Diary
import app.diary.card.DiaryCardView
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import com.torrerix.and.wq.diary.card.databinding.DiaCommonListEmptyFootBinding
import app.ui.widget.SymbolColors
import com.torrerix.and.wq.diary.widget.adapter.BaseRecyclerAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.Calendar
import kotlinx.coroutines.launch

class MergedDiariesFragment : BaseFragment(R.layout.not_fragment_merged_diaries), OnRefreshListener, OnLoadMoreListener {

    private val viewModel by viewModels<MergedDiariesViewModel>()

    private val binding by viewBinding(NotFragmentMergedDiariesBinding::bind)

    private fun scrollToTop() {
        binding.mergedDiariesRv.n0(0)
        binding.refreshLoadMoreSrl.l(200)
    }

    private fun reload() {
        // The bottom bar is updated from the date just stored before the list is touched.
        updateBottomBar()
        binding.mergedDiariesRv.adapter?.f(0)
        scrollToTop()
    }

    /**
     * A null dateStr shows the navigation group and hides the date controls. Any other value shows
     * that date and the date controls instead.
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
            binding.refreshLoadMoreSrl.A(true)
        } else {
            binding.bottomCurrentDateTv.text = viewModel.dateStr
            if (binding.bottomNavBtnGroup.visibility == View.VISIBLE) {
                binding.bottomNavBtnGroup.visibility = View.GONE
            }
            if (binding.bottomCalConGroup.visibility != View.VISIBLE) {
                binding.bottomCalConGroup.visibility = View.VISIBLE
            }
            binding.refreshLoadMoreSrl.A(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomNavBackBtn.clickDebounceCoroutine(viewLifecycleScope) {
            popBackStack()
        }

        binding.bottomNavWritingBtn.clickDebounceCoroutine(viewLifecycleScope) {
            openWriting()
        }

        binding.bottomNavCalendarBtn.clickDebounceCoroutine(viewLifecycleScope) {
            openCalendar()
        }

        binding.bottomNavDetailBtn.clickDebounceCoroutine(viewLifecycleScope) {
            findNavController().navigate(R.id.notActionDiaries2Detail, null, null, null)
        }

        binding.bottomCurrentDateTv.clickDebounceCoroutine(viewLifecycleScope) {
            openCalendar()
        }

        binding.bottomDateBackwardBtn.clickDebounceCoroutine(viewLifecycleScope) {
            // The calendar moves only in date mode. reload() runs either way, so the bar and list
            // are redrawn even when the date is unchanged.
            if (viewModel.isDateQuery) {
                val calendar = viewModel.calendar
                // Calendar.add rolls across month and year boundaries, so stepping back from the
                // first of a month gives the last day of the previous month.
                calendar.add(Calendar.DATE, -1)
                viewModel.setDateStr(viewModel.dateFormat.format(calendar.time))
            }
            reload()
        }

        binding.bottomDateForwardBtn.clickDebounceCoroutine(viewLifecycleScope) {
            if (viewModel.isDateQuery) {
                val calendar = viewModel.calendar
                calendar.add(Calendar.DATE, 1)
                viewModel.setDateStr(viewModel.dateFormat.format(calendar.time))
            }
            reload()
        }

        binding.matchingFloatBtn.clickDebounceCoroutine(viewLifecycleScope) {
            // Where the button leads depends only on the notepad's recommended flag.
            when (viewModel.notepad.recommended) {
                true -> findNavController().navigate(R.id.notActionDiaries2Recommended, null, null, null)
                false -> findNavController().navigate(R.id.notActionDiaries2TurnOn, null, null, null)
            }
        }

        binding.refreshLoadMoreSrl.g0 = this
        binding.refreshLoadMoreSrl.C(this)

        if (viewModel.isDateQuery) {
            binding.refreshLoadMoreSrl.A(false)
        }

        viewModel.notepadProvider.observe(viewLifecycleOwner) {
            binding.topNotepadNameTv.text = it.name
        }
        viewModel.diaries.observe(viewLifecycleOwner) { diaries ->
            val diaryListAdapter: DiariesAdapter
            // Setup runs only while the list has no adapter. Later emissions pass the new list to
            // the existing adapter through updateItems.
            if (binding.mergedDiariesRv.adapter == null) {
                binding.mergedDiariesRv.g(DiaryItemDecoration())
                diaryListAdapter = DiariesAdapter(diaries)
                diaryListAdapter.diaryClickListener =
                    NavigateToReadingReference(this@MergedDiariesFragment)
                binding.mergedDiariesRv.adapter = diaryListAdapter
            } else {
                diaryListAdapter = (binding.mergedDiariesRv.adapter as DiariesAdapter)
                diaryListAdapter.updateItems(diaries)
            }
            if (diaries.isEmpty()) {
                diaryListAdapter.hideFooter(diaryListAdapter.footerViewType)
            } else {
                diaryListAdapter.showFooter(diaryListAdapter.footerViewType)
            }
        }
        updateBottomBar()

        setFragmentResultListener("ccDateStr") { key, bundle ->
            val dateStr = bundle.getString(key)
            // Reloads only on a real change, so picking the current date again keeps the scroll
            // position. A null result while no date is set also counts as unchanged.
            if (dateStr != viewModel.dateStr) {
                viewModel.setDateStr(dateStr)
                reload()
            }
        }

        setFragmentResultListener("refresh") { key, bundle ->
            val isScrollTop = bundle.getBoolean(key)
            if (isScrollTop) {
                scrollToTop()
            }
        }

        if (viewModel.mutableDiaries.value == null) {
            // no diaries loaded yet
            binding.refreshLoadMoreSrl.k()
        } else {
            // diaries already loaded: refresh the notepad only
            viewLifecycleScope.launch {
                viewModel.refreshNotepadOnly()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Runs in the view's lifecycle scope, so the request is cancelled if the view is destroyed
        // first. The returned flag goes back to the layout.
        viewLifecycleScope.launch {
            val notMoreData = viewModel.refreshNotepadAndDiaries()
            (refreshLayout as SmartRefreshLayout).t(notMoreData)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val notMoreData = viewModel.loadNextPage()
            (refreshLayout as SmartRefreshLayout).r(notMoreData)
        }
    }

    private fun openWriting() {
        // dateStr may be null here, when no single day is selected.
        findNavController().navigateToEdit(viewModel.dateStr, viewModel.notepad.id)
    }

    private fun openCalendar() {
        // initDate may be null. The theme id is passed alongside it.
        findNavController().navigate(R.id.notActionDiaries2Calendar, bundleOf(
            "npThemeId" to viewModel.notepad.themeId,
            "initDate" to viewModel.dateStr
        ), null, null)
    }

    inner class DiariesAdapter(diaries: MutableList<Diary>) :
        DiaryListAdapter(diaries) {

        /**
         * Initializers run in declaration order, so the header is registered before the footer
         * type below.
         */
        init {
            addHeaderLayout(R.layout.dia_button_colorful_write)
        }

        val footerViewType = addFooterType(R.layout.dia_common_list_empty_foot, false)

        override fun createContentViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeadSectionHolder<*> {
            return ContentViewHolder(DiaryCardView(parent.context))
        }

        override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): FootSectionHolder<*> {
            // The view is inflated before the type check. Types other than footerViewType are
            // handled by the superclass.
            val view = inflateView(parent, viewType)
            return when (viewType) {
                footerViewType -> FooterViewHolder(DiaCommonListEmptyFootBinding.bind(view))
                else -> return super.onCreateFooterViewHolder(parent, viewType)
            }
        }

        override fun createItemView(parent: ViewGroup, viewType: Int): View {
            return DiaryCardView(parent.context)
        }

        override fun onBindContentViewHolder(holder: BaseRecyclerAdapter.HeadSectionHolder<*>, position: Int) {
            // Holders that are not ContentViewHolder are left unbound.
            val view = (holder as? ContentViewHolder)?.view ?: return
            // The listener is replaced on every bind, so a recycled card never keeps an older one.
            view.getRealButton().setOnClickListener {
                openWriting()
            }
            // Date mode styles the card for that day, but only when a date is set. Otherwise it
            // uses the notepad theme colour. If no notepad value has been emitted yet, no style is
            // applied.
            if (viewModel.isDateQuery) {
                viewModel.dateStr?.let{
                    view.setInOneDayStyle(it)
                }
            } else {
                viewModel.notepadProvider.value?.run {
                    view.setColorfulStyle(SymbolColors.notepadSymbolColor(themeId))
                }
            }
        }

        override fun onBindViewHolder(holder: FootSectionHolder<*>, position: Int) {
            if (holder is FooterViewHolder) {
                // A null or blank date shows the no-diary image. Any other date shows the bare-day
                // image.
                holder.binding.image.setImageResource(
                    if (viewModel.dateStr?.isNotBlank() == true) R.drawable.dia_img_book_bare_day else R.drawable.dia_img_book_no_diary
                )
            }
        }

        inner class ContentViewHolder(view: DiaryCardView) :
            BaseRecyclerAdapter.HeadSectionHolder<DiaryCardView>(view)

        inner class FooterViewHolder(val binding: DiaCommonListEmptyFootBinding) :
            BaseRecyclerAdapter.FootSectionHolder<View>(binding.root)
    }
}
