/*
 * Shows a notepad's own details as a header row above a list of notepads matched to it, and lets
 * the header edit its name, description and theme. The adapter starts from the "matched" list in
 * the view model's saved state. Later matchedBox events replace that list through a diff, while
 * notepadBox events rebind only the header at position 0. The header reads the notepad from
 * viewModel.getNotepad(), so it shows whatever the view model holds at bind time. The detail
 * request starts 100 ms after the view is built.
 */
package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.calendar.DetailViewModel
import app.calendar.NpdMineDescBinder
import app.calendar.NpdMineNameBinder
import app.calendar.ThemeCheckedListener
import app.calendar.model.NotepadInfo
import app.calendar.navigateToMatchedNotepad
import app.calendar.requestTheDetailCoroutine
import app.ui.widget.adapter.BaseRecyclerAdapter
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.notepad.databinding.NotDetailListHeadNpMineBinding
import com.torrerix.and.wq.app.notepad.databinding.NotDetailListItemMatchedBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentDetailBinding
import com.torrerix.and.wq.app.notepad.format.MatchedNotepadDiffCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DetailFragment : BaseFragment(R.layout.not_fragment_detail) {

    val binding by viewBinding(NotFragmentDetailBinding::bind)
    /**
     * The store comes from this fragment through FragmentSupplier and ViewModelStoreSupplier, so
     * the view model is scoped to this fragment rather than to the activity.
     */
    val viewModel: DetailViewModel by createViewModelLazy(DetailViewModel::class, ViewModelStoreSupplier(FragmentSupplier(this)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set on the activity's window, so it stays in effect for the rest of that
        // activity: the keyboard starts hidden and the window resizes when the keyboard opens.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        // With no saved "matched" list, the adapter starts empty and shows only the header.
        val notepadAdapter = NotepadAdapter(viewModel.savedStateHandle.get<List<NotepadInfo>>("matched") ?: emptyList())
        binding.notepadRecyclerView.adapter = notepadAdapter
        viewModel.notepadBox.observe(viewLifecycleOwner, NotepadHeadObserver(notepadAdapter))
        viewModel.matchedBox.observe(viewLifecycleOwner) { event ->
            val matchedNotepads = event.consume()
            // A null from consume() submits nothing, so the current list stays in place.
            if (matchedNotepads != null) {
                notepadAdapter.submitList(matchedNotepads, MatchedNotepadDiffCallback(), viewLifecycleScope)
            }
        }
        // Request the detail shortly after the view is set up
        viewLifecycleScope.launch {
            // The request runs in viewModelScope, so once it starts it is bound to the view
            // model's life rather than the view's.
            delay(100)
            viewModel.viewModelScope.launch { viewModel.requestTheDetailCoroutine() }
        }
    }

    inner class NotepadAdapter(matchedNotepads: List<NotepadInfo>) : BaseRecyclerAdapter<NotepadInfo>(matchedNotepads) {
        val fragment get() = this@DetailFragment

        init {
            // The header occupies adapter position 0, the row that NotepadHeadObserver refreshes.
            this.addHeader(R.layout.not_detail_list_head_np_mine)
        }

        override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): Holders.BaseSectionHolder<*> {
            return ItemViewHolder(NotDetailListItemMatchedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onCreateHeaderHolder(parent: ViewGroup, viewType: Int): Holders.HeadSectionHolder<*> {
            return HeadViewHolder(NotDetailListHeadNpMineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindItemHolder(holder: Holders.BaseSectionHolder<*>, position: Int) {
            if (holder is ItemViewHolder) {
                val data = items[position]
                holder.binding.apply {
                    notepadNameTv.text = data.name
                    authorNameTv.text = getString(R.string.base_fmt_by_nickname, data.authorName)
                    matchTimeTv.text = data.fTimeMatchedToMine
                    themeCircleCv.setTheme(3, data.coverType)

                    // The click handler is set again on each bind, so a recycled row navigates
                    // with the data it was last bound to.
                    holder.binding.root.launchOnClick(viewLifecycleScope) { navigateToMatchedNotepad(holder, data) }
                }
            }
        }

        override fun onBindHeaderHolder(holder: Holders.HeadSectionHolder<*>, position: Int) {
            if (holder is HeadViewHolder) {
                // The notepad is read from the view model rather than from items, so
                // notifyItemChanged(0) shows the latest notepad.
                val data: NotepadInfo = viewModel.getNotepad()
                holder.binding.apply {
                    notepadNameTv.text = data.name
                    sttDataLinesTv.text = getString(R.string.not_detail_stt_data_format, data.publicDiaryCount, data.beMatchAppliedCount, data.matchedHistoryCount)
                    notepadDescTv.text = data.desc
                    // 单选框
                    themePickRadioGroup.setOnCheckedChangeListener(null)
                    themePickRadioGroup.clearCheck()
                    val index = data.coverType
                    // A coverType of 1 to 6 checks the matching button; for example, 4 checks
                    // theme4RadioBtn. Any other value leaves no button checked after clearCheck.
                    val themeRadioBtn = when (index) {
                        1 -> theme1RadioBtn
                        2 -> theme2RadioBtn
                        3 -> theme3RadioBtn
                        4 -> theme4RadioBtn
                        5 -> theme5RadioBtn
                        6 -> theme6RadioBtn
                        else -> null
                    }
                    themeRadioBtn?.isChecked = true
                    themePickRadioGroup.setOnCheckedChangeListener(ThemeCheckedListener(holder, data))
                    matchNumAndLimit.text = getString(R.string.base_fmt_fraction, data.curMatchedCount, data.maxCanMatchCount)

                    // Both handlers are replaced on every bind, so the binders always get the data
                    // read at the latest bind.
                    updateNameBtn.launchOnClick(viewLifecycleScope) { NpdMineNameBinder(holder, data).bind() }
                    updateDescBtn.launchOnClick(viewLifecycleScope) { NpdMineDescBinder(holder, data).bind() }
                }
            }
        }

        inner class ItemViewHolder(itemBinding: NotDetailListItemMatchedBinding) : Holders.BaseSectionHolder<View>(itemBinding.root) {
            val adapter get() = this@NotepadAdapter
            val binding = itemBinding
        }

        inner class HeadViewHolder(headBinding: NotDetailListHeadNpMineBinding) : Holders.HeadSectionHolder<View>(headBinding.root) {
            val adapter get() = this@NotepadAdapter
            val binding = headBinding
        }
    }
}
