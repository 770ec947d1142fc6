/*
 * Shows the user's diaries filtered by journal, with a slide-out panel of journal names, a paged
 * diary list and a button to the monthly calendar. Data flows one way from the view model's
 * LiveData: diaFilters fills the journal name list, checkedDiaFilter sets the title and counts,
 * and diaries fills the diary list. Tapping a journal name closes the panel and asks the view
 * model to check that filter, which then updates those observers. Pull-to-refresh and load-more
 * ask the view model for earlier or later diaries in the current filter. On first load the default
 * "my writings" filter is set before initAllData runs.
 */
package com.torrerix.and.wq.app.self

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.flow.BaseFragment
import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import app.diary.DiaFilter
import app.diary.DiaryCardClickFunction
import app.diary.MyWritingsViewModel
import app.diary.PickedYmSaver
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.self.R
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMyWritingsBinding
import com.torrerix.and.wq.app.self.databinding.SelfMwListItemJouNameBinding
import app.diary.card.DiaryDiffCallback
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyWritingsFragment : BaseFragment(R.layout.self_fragment_my_writings),
    OnLoadMoreListener, OnRefreshListener {

    // 翻页刷新监听
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            // The boolean from getNextDiariesInCurrentFilter is passed as the load-more result, so
            // a false return ends loading as failed.
            refreshLayout.finishLoadMore(viewModel.getNextDiariesInCurrentFilter())
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            viewModel.getPrevDiariesInCurrentFilter()
            // Refresh is always reported as successful, whatever the earlier-diaries request did.
            refreshLayout.finishRefresh(true)
        }
    }

    // 日记本名称列表 Adapter
    inner class JournalNameAdapter(
        var diaFilters: List<DiaFilter>
    ) : RecyclerView.Adapter<JournalNameAdapter.JournalNameViewHolder>() {

        override fun getItemCount(): Int {
            return diaFilters.size
        }

        override fun onBindViewHolder(holder: JournalNameViewHolder, position: Int) {
            // getOrNull binds nothing for a position past the end of the list, leaving that row's
            // old text.
            diaFilters.getOrNull(position)?.also { filter ->
                holder.itemBinding.smwLiJouNameBtn.apply {
                    text = filter.journalName
                    setOnClickListener {
                        viewLifecycleScope.launch {
                            // The panel is toggled first, then the filter is checked; the title
                            // and counts change later through the checkedDiaFilter observer.
                            toggleFilterPanel()
                            viewModel.checkDiaFilter(filter)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalNameViewHolder {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.self_mw_list_item_jou_name, parent, false)
                .let { JournalNameViewHolder(SelfMwListItemJouNameBinding.bind(it)) }
        }

        inner class JournalNameViewHolder(val itemBinding: SelfMwListItemJouNameBinding)
            : RecyclerView.ViewHolder(itemBinding.root)
    }

    private val binding by viewBinding(SelfFragmentMyWritingsBinding::bind)
    internal val viewModel by viewModels<MyWritingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.smwBottomBackNavBtn.setOnClickListener {
            viewLifecycleScope.launch { popBackStack() }
        }

        binding.smwBottomCalendarBtn.setOnClickListener {
            viewLifecycleScope.launch {
                val args = bundleOf("journalId" to viewModel.getCheckedFilterId())
                // The year comes from the first four characters of searchKeyword: "12" gives 12,
                // while "abcd" gives null and no currentYear argument.
                viewModel.searchKeyword.take(4).toIntOrNull()?.also {
                    args.putInt("currentYear", it)
                }
                //  To 月历日记
                findNavController().navigate(R.id.selfActionMyWriting2MonthlyCal, args)
            }
        }

        binding.smwJournalNameTv.setOnClickListener {
            viewLifecycleScope.launch { toggleFilterPanel() }
        }

        viewModel.diaFilters.observe(viewLifecycleOwner) { journals ->
            //  设置或更新 Adapter
            if (binding.smwJournalNameRv.adapter == null) {
                binding.smwJournalNameRv.adapter = JournalNameAdapter(journals)
            } else {
                binding.smwJournalNameRv.adapter?.also {
                    if (it is JournalNameAdapter) {
                        it.diaFilters = journals
                        it.notifyDataSetChanged()
                    }
                }
            }
        }

        viewModel.checkedDiaFilter.observe(viewLifecycleOwner) { filter ->
            if (filter == null) return@observe
            //  更新下列部件的显示
            binding.smwJournalNameTv.apply {
                // The title, which opens the panel when tapped, is enabled here once a filter
                // exists.
                isEnabled = true
                text = filter.journalName
            }

            // The two-number format is used only when some diaries are unpublished: a total of 10
            // with 3 unpublished uses format1 with both numbers, and 0 unpublished uses format0
            // with just 10.
            binding.smwCountInJournalTv.text = if (filter.unPubCountIn > 0)
                getString(R.string.self_diary_count_format1,
                    filter.totalCountIn, filter.unPubCountIn)
            else
                getString(R.string.self_diary_count_format0, filter.totalCountIn)
        }

        viewModel.diaries.observe(viewLifecycleOwner) { diaries ->
            //  递增 Diff
            if (binding.smwDiaryListRv.adapter == null) {
                // The decoration is added only when the adapter is created, since adding it on
                // every emission would stack more decorations. Later lists are diffed into the
                // existing adapter on the view lifecycle scope.
                binding.smwDiaryListRv.addItemDecoration(DiaryItemDecoration())
                binding.smwDiaryListRv.adapter = DiaryListAdapter(diaries).apply {
                    diaryClickListener = DiaryCardClickFunction(this@MyWritingsFragment)
                }
            } else {
                binding.smwDiaryListRv.adapter?.also {
                    if (it is DiaryListAdapter)
                        it.submitList(diaries, DiaryDiffCallback(), viewLifecycleScope)
                }
            }
        }

        // The picked year-month string is read from the bundle under the same key the result was
        // sent with, then saved by PickedYmSaver.
        setFragmentResultListener("ccYmStr") { key, bundle ->
            bundle.getString(key)?.also {
                viewLifecycleScope.launch { PickedYmSaver(it, this@MyWritingsFragment).save() }
            }
        }

        binding.smwRefreshLoadMoreSrl.setOnRefreshListener(this)
        binding.smwRefreshLoadMoreSrl.setOnLoadMoreListener(this)

        // 如果是首次加载，初始化 Data
        if (viewModel.diaries.value.isNullOrEmpty()) viewLifecycleScope.launch {
            // Shows the global loading indicator, passing 800 milliseconds.
            showGlobalLoading(800L)
            // 构造默认的“我的所有日记”筛选项
            viewModel.defaultDiaFilters = listOf(DiaFilter(
                journalName = getString(R.string.self_title_my_writings)))
            // 执行初始化
            withContext(Dispatchers.Main) { viewModel.initAllData() }
        }
    }

    //  切换日记本筛选面板：已移出时移回原位，否则按自身高度移出
    private fun toggleFilterPanel() {
        // A positive translationY means the panel has been moved, so it slides back to 0.
        // Otherwise it moves down by its own height, which is 0 until the panel has been laid out,
        // so no movement occurs before then.
        if (binding.smwJouNameFilterLl.translationY > 0) {
            ObjectAnimator.ofFloat(binding.smwJouNameFilterLl, "translationY", 0f).apply {
                interpolator = LinearInterpolator()
                duration = 200L
                start()
            }
        } else {
            val height = binding.smwJouNameFilterLl.height.toFloat()
            ObjectAnimator.ofFloat(binding.smwJouNameFilterLl, "translationY", height).apply {
                interpolator = LinearInterpolator()
                duration = 200L
                start()
            }
        }
    }
}
