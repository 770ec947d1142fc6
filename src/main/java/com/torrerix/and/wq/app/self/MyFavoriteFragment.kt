/*
 * Shows diaries from MyFavoriteViewModel in a RecyclerView inside a SmartRefreshLayout that
 * supports pull-to-refresh and load-more. The fragment is itself the refresh and load-more
 * listener. Each gesture launches a view-lifecycle coroutine that calls the view model and passes
 * the result to the layout. The observed diaries value feeds the adapter, which is built once and
 * then updated by diffing.
 */
package com.torrerix.and.wq.app.self

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.diary.DiaryCardClickFunction
import app.diary.MyFavoriteViewModel
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.fragment.ViewBindingField
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMyFavoriteBinding
import app.diary.card.DiaryDiffCallback
import app.diary.card.DiaryItemDecoration
import app.diary.card.DiaryListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MyFavoriteFragment : BaseFragment(R.layout.self_fragment_my_favorite),
    OnRefreshListener, OnLoadMoreListener {

    private val viewModel: MyFavoriteViewModel by viewModels()

    private val binding: SelfFragmentMyFavoriteBinding by
        ViewBindingField(this, SelfFragmentMyFavoriteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secBottomBackNavBtn.launchOnClick(viewLifecycleScope) { popBackStack() }
        viewModel.diaries.observeValue(viewLifecycleOwner) { diaries ->
            if (binding.secCollectedDiaryRv.adapter == null) {
                binding.secCollectedDiaryRv.addItemDecoration(DiaryItemDecoration())
                val adapter = DiaryListAdapter(diaries)
                adapter.diaryClickListener = DiaryCardClickFunction(this)
                binding.secCollectedDiaryRv.adapter = adapter
            } else {
                val adapter = binding.secCollectedDiaryRv.adapter as? DiaryListAdapter
                // Later emissions diff the new list on the view lifecycle scope; the safe cast
                // skips the update if the adapter is some other type.
                adapter?.submitList(diaries, DiaryDiffCallback(), viewLifecycleScope)
            }
        }
        binding.secRefreshLoadMoreSrl.setOnRefreshListener(this)
        binding.secRefreshLoadMoreSrl.setOnLoadMoreListener(this)
        // Refreshes automatically only when no diaries are held yet, so a view restored with data
        // doesn't reload.
        if (viewModel.diaries.value.isNullOrEmpty()) binding.secRefreshLoadMoreSrl.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val loaded = viewModel.refresh()
            // The refresh indicator stays until finishRefresh is called; the result marks it as
            // succeeded or failed.
            refreshLayout.finishRefresh(loaded)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val loaded = viewModel.loadMore()
            refreshLayout.finishLoadMore(loaded)
        }
    }

}
