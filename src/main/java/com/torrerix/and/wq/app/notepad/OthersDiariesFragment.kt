/*
 * Shows the diaries of another user's shared notepad in a list with pull-to-refresh and load-more.
 * The view model holds the notepad id, the diaries and the notepad info. Refresh calls
 * commonRequest(1) and load-more calls commonRequest(2). Before each request, isFirstLoad is set,
 * and the diaries observer reads it to decide whether to replace the list or diff it. Notepad
 * info, taken from saved state or the notepadBox event, toggles the more-action button, load-more
 * and the adapter's footer.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.flow.BaseFragment
import app.base.flow.navigateToRead
import app.base.flow.viewLifecycleScope
import app.calendar.OthersDiariesViewModel
import app.calendar.model.NotepadInfo
import app.data.diary.Diary
import app.diary.card.DiaryListAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.FootSectionHolder
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.util.showToast
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentOthersDiariesBinding
import app.diary.card.DiaryDiffCallback
import app.diary.card.DiaryItemDecoration
import com.torrerix.and.wq.com.diary.databinding.DiaCommonListStripFootBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * 查看其他用户的共享笔记对应的日记列表
 */
class OthersDiariesFragment :
    BaseFragment(R.layout.not_fragment_others_diaries),
    OnRefreshListener,
    OnLoadMoreListener {

    private val binding by viewBinding(NotFragmentOthersDiariesBinding::bind)
    private val viewModel: OthersDiariesViewModel by viewModels()

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            // Set before the request so the diaries observer replaces the whole list instead of
            // diffing it.
            viewModel.isFirstLoad = true
            refreshLayout.finishRefresh(viewModel.commonRequest(1))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            // False makes the observer merge new diaries through submitList with a diff callback.
            viewModel.isFirstLoad = false
            refreshLayout.finishLoadMore(viewModel.commonRequest(2))
        }
    }

    private fun onDiaryCardClicked(diary: Diary) {
        findNavController().navigateToRead(diary.id)
    }

    inner class OthersDiaryListAdapter(
        diaries: List<Diary>,
    ) : DiaryListAdapter(
        diaries,
    ) {

        /**
         * Footer view type registered when the adapter is built; FootUpdateTask later shows or
         * hides the footer by this value.
         */
        val footType: Int = addFooter(R.layout.dia_common_list_strip_foot, false)

        /**
         * Builds the footer from createDefView, sets its prompt text and wraps the binding root in
         * a FootHolder.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): FootHolder {
            val foot = DiaCommonListStripFootBinding.bind(createDefView(parent, viewType))
            foot.diaListFootStripTv.text = getText(R.string.not_match_to_see_more_diaries)
            return FootHolder(foot)
        }

        inner class FootHolder(
            viewBinding: DiaCommonListStripFootBinding
        ) : FootSectionHolder<View>(viewBinding.root)

        override val isLikeEnabled = false
    }

    private fun bindNotepad(notepad: NotepadInfo, adapter: OthersDiaryListAdapter) {
        binding.topNotepadNameTv.text = notepad.name
        // A matched notepad shows all its diaries; an unmatched one shows the foot that asks to match.
        if (notepad.isMatchedToMine) {
            binding.bottomMoreActBtn.isVisible = true
            binding.refreshLoadMoreSrl.setEnableLoadMore(true)
            // View.post defers the footer change until the RecyclerView's message queue runs it,
            // after this call returns; index 1 hides the footer, and index 0 below shows it.
            binding.publicDiariesRv.post(FootUpdateTask(1, adapter))
        } else {
            binding.bottomMoreActBtn.isGone = true
            binding.refreshLoadMoreSrl.setEnableLoadMore(false)
            binding.publicDiariesRv.post(FootUpdateTask(0, adapter))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With a blank id the fragment toasts and pops itself, but super.onCreate still runs
        // because nothing returns early.
        if (viewModel.notepadId.isBlank()) {
            showToast("notepad id is illegal!")
            popBackStack()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }
        // Passes the current notepad id under "notepadId" to the dismiss destination.
        binding.bottomMoreActBtn.launchOnClick(viewLifecycleScope) {
            findNavController().navigate(
                R.id.notActionOthers2Dismiss,
                bundleOf("notepadId" to viewModel.notepadId)
            )
        }

        // The adapter starts with the diaries the view model already holds, so a recreated view
        // keeps its list; the check at the end auto-refreshes only when that list is empty.
        val adapter = OthersDiaryListAdapter(viewModel.getDiaries())
        adapter.diaryClickListener = this::onDiaryCardClicked
        binding.publicDiariesRv.adapter = adapter
        binding.publicDiariesRv.addItemDecoration(DiaryItemDecoration())
        binding.refreshLoadMoreSrl.setOnRefreshListener(this)
        binding.refreshLoadMoreSrl.setOnLoadMoreListener(this)

        // A notepad in saved state is bound at once; later changes arrive through notepadBox.
        viewModel.savedStateHandle.get<NotepadInfo>("notepad")?.let {
            bindNotepad(it, adapter)
        }

        viewModel.notepadBox.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { notepad -> bindNotepad(notepad, adapter) }
        }

        viewModel.diaries.observe(viewLifecycleOwner) { event ->
            val diaries = event.consume()
            // A null result from consume() leaves the list untouched.
            if (diaries != null) {
                // After onRefresh, isFirstLoad is true and setItems replaces everything; after
                // onLoadMore, it is false and submitList diffs against the current items on
                // viewLifecycleScope.
                if (viewModel.isFirstLoad) {
                    adapter.setItems(diaries)
                } else {
                    adapter.submitList(diaries, DiaryDiffCallback(), viewLifecycleScope)
                }
            }
        }
        // The result key doubles as the boolean's key, so a bundle of "refresh" set to true
        // scrolls to the top and starts a refresh delayed by 200 ms.
        setFragmentResultListener("refresh") { key, bundle ->
            if (bundle.getBoolean(key)) {
                binding.publicDiariesRv.scrollToPosition(0)
                binding.refreshLoadMoreSrl.autoRefresh(200)
            }
        }
        if (viewModel.getDiaries().isEmpty()) {
            binding.refreshLoadMoreSrl.autoRefresh()
        }
    }
}
