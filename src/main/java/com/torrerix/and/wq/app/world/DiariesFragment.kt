/*
 * Lists publicly shared diaries from DiariesViewModel in a pull-to-refresh, load-more list whose
 * header is a write button. The first emission of viewModel.diaries builds the adapter and item
 * decoration, and later emissions are diffed into it with submitList. Refresh and load-more run
 * viewModel calls in viewLifecycleScope and pass each Boolean result to finishRefresh or
 * finishLoadMore. A true "refresh" fragment result scrolls to the top and triggers a refresh. The
 * editor is opened by deep link, both from the header button and from the bottom button.
 */
package com.torrerix.and.wq.app.world

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.ext.observeValue
import app.base.flow.BaseFragment
import com.torrerix.and.wq.app.base.popBackStack
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.base.fragment.viewBinding
import app.data.diary.Diary
import com.torrerix.and.wq.app.data.util.yyyy_MM_dd
import app.diary.card.DiaryDiffCallback
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.HeadSectionHolder
import app.world.diary.DiariesViewModel
import app.world.diary.DiaryCardClickHandler
import com.torrerix.and.wq.app.world.R
import com.torrerix.and.wq.app.world.databinding.WorFragmentDiariesBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * 世界（所有人公开的）日记页面
 */
class DiariesFragment : BaseFragment(R.layout.wor_fragment_diaries), OnLoadMoreListener,
    OnRefreshListener {
    /**
     * Scoped to the fragment rather than its view, so the loaded diaries outlive view recreation,
     * which the empty check below relies on.
     */
    private val viewModel: DiariesViewModel by viewModels()

    /**
     * An inner class so the header click can call the fragment's openDiaryEditor.
     */
    private inner class DiaryAdapter(diaries: List<Diary>) : DiaryListAdapter(
        diaries) {

        init {
            // 列表头部: 写日记按钮
            addHeader()
        }

        override fun onBindHeaderHolder(holder: HeadSectionHolder<*>, position: Int) {
            // Only WriteButtonHolder headers hold the write button. Any other header is left
            // unbound.
            if (holder !is WriteButtonHolder) {
                return
            }
            // The safe call skips the click binding when realButton is null.
            holder.view.realButton?.setOnClickListener {
                openDiaryEditor()
            }
        }

        // Every header view type gets a write button, whatever viewType is.
        override fun onCreateHeaderHolder(parent: ViewGroup, viewType: Int): HeadSectionHolder<*> {
            return WriteButtonHolder(createWriteButton(parent))
        }

        private fun createWriteButton(parent: ViewGroup): BlackWriteButton {
            val context = parent.context
            return BlackWriteButton(context)
        }

        private inner class WriteButtonHolder(itemView: BlackWriteButton) :
            HeadSectionHolder<BlackWriteButton>(itemView)
    }

    private val binding by viewBinding(WorFragmentDiariesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // 底部返回按钮
            wmBottomBackNavBtn.launchOnClick(viewLifecycleScope) { popBackStack() }

            // 新日记按钮
            wmBottomNewDiaBtn.launchOnClick(viewLifecycleScope) { openDiaryEditor() }

            // 上拉加载/下拉刷新
            wmRefreshLoadMoreSrl.apply {
                // The fragment itself implements both listeners, routing to onLoadMore and
                // onRefresh below.
                setOnLoadMoreListener(this@DiariesFragment)
                setOnRefreshListener(this@DiariesFragment)
            }

            // 日记列表
            viewModel.diaries.observeValue(viewLifecycleOwner) { diaries ->
                if (wmDiaryListRv.adapter == null) {
                    // Added only with the first adapter, so repeated emissions do not stack
                    // decorations.
                    wmDiaryListRv.addItemDecoration(DiaryItemDecoration())
                    // The first emission seeds the adapter. Later ones reach the else branch,
                    // where as? yields null for any other adapter type, so no update is made.
                    wmDiaryListRv.adapter = DiaryAdapter(diaries).apply {
                        diaryClickListener = DiaryCardClickHandler(this@DiariesFragment)
                    }
                } else {
                    (wmDiaryListRv.adapter as? DiaryAdapter)?.submitList(
                        diaries, DiaryDiffCallback(), viewLifecycleScope)
                }
            }

            // Acts only when the bundle's "refresh" flag is true: it jumps to the first row, then
            // starts a refresh delayed by 200 ms.
            setFragmentResultListener("refresh") { _, bundle ->
                if (bundle.getBoolean("refresh")) {
                    wmDiaryListRv.scrollToPosition(0)
                    wmRefreshLoadMoreSrl.autoRefresh(200)
                }
            }

            // Refreshes automatically only when nothing is loaded (null or empty), so a recreated
            // view keeps the diaries already held by the view model.
            if (viewModel.diaries.value.isNullOrEmpty()) {
                wmRefreshLoadMoreSrl.autoRefresh()
            }
        }
    }

    /**
     * 打开编辑器
     */
    private fun openDiaryEditor() {
        // The date string from yyyy_MM_dd() becomes the date query parameter of the editor deep
        // link.
        val date = yyyy_MM_dd()
        findNavController().navigate(
            Uri.parse("weiq://app.diary/edit?date=$date"))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Runs in the view's lifecycle scope, so the call is cancelled if the view is destroyed,
        // and the Boolean from getNextDiaries tells the layout whether loading succeeded.
        viewLifecycleScope.launch {
            refreshLayout.finishLoadMore(viewModel.getNextDiaries())
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            // Works like onLoadMore, but reports the result of initOrRefresh to finishRefresh.
            refreshLayout.finishRefresh(viewModel.initOrRefresh())
        }
    }
}
