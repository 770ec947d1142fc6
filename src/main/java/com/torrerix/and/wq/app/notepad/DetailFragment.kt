package com.torrerix.and.wq.app.notepad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.base.flow.BaseFragment
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.base.viewLifecycleScope
import com.torrerix.and.wq.app.notepad.databinding.NotDetailListHeadNpMineBinding
import com.torrerix.and.wq.app.notepad.databinding.NotDetailListItemMatchedBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentDetailBinding
import com.torrerix.and.wq.app.notepad.format.MatchedNotepadFormatter
import com.torrerix.and.wq.app.notepad.model.NotepadInfo
import com.torrerix.and.wq.com.widget.adapter.BaseRecyclerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DetailFragment : BaseFragment(R.layout.not_fragment_detail) {

    private val binding by viewBinding(NotFragmentDetailBinding::bind)
    private val viewModel: DetailViewModel by createViewModelLazy(DetailViewModel::class, ViewModelStoreSupplier(FragmentSupplier(this)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set on the activity window, so it outlasts this fragment: the keyboard starts hidden and
        // the layout resizes around it once opened.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bottomBackNavBtn.launchOnClick(viewLifecycleScope) {
            popBackStack()
        }

        // The list starts from the "matched" saved-state entry, or empty when that entry is
        // absent.
        val bookThemeAdapter = NotepadAdapter(viewModel.savedStateHandle.get<List<NotepadInfo>>("matched") ?: emptyList())
        binding.notepadRecyclerView.adapter = bookThemeAdapter
        // Notepad changes only rebind the header row; the matched items are left as they are.
        viewModel.notepadBox.observe(viewLifecycleOwner, MatchedListObserver(bookThemeAdapter))
        viewModel.matchedBox.observe(viewLifecycleOwner) { e ->
            val matchedNotepads = e.getContentIfNotHandled()
            if (matchedNotepads != null) {
                bookThemeAdapter.replaceItems(matchedNotepads, MatchedNotepadFormatter(), viewLifecycleScope)
            }
        }
        // Request the detail shortly after the view is set up
        viewLifecycleScope.launch {
            // If the view is destroyed within these 100 ms, this coroutine is cancelled and the
            // request is never made.
            delay(100)
            // Runs in the view model's scope, so once started the request keeps going after the
            // view goes away.
            viewModel.viewModelScope.launch(block = RequestTheDetailCoroutine(viewModel))
        }
    }

    inner class NotepadAdapter(matchedNotepads: List<NotepadInfo>) : BaseRecyclerAdapter<NotepadInfo>(matchedNotepads) {

        init {
            // The header occupies adapter position 0, the row that MatchedListObserver refreshes.
            this.addHeaderLayout(R.layout.not_detail_list_head_np_mine)
        }

        override fun onCreateItem(parent: ViewGroup, viewType: Int): SectionHolders.BaseSectionHolder<*> {
            return ItemViewHolder(NotDetailListItemMatchedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onCreateHead(parent: ViewGroup, viewType: Int): SectionHolders.HeadSectionHolder<*> {
            return HeadViewHolder(NotDetailListHeadNpMineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindItem(holder: SectionHolders.BaseSectionHolder<*>, position: Int) {
            if (holder is ItemViewHolder) {
                val data = items[position]
                holder.binding.apply {
                    notepadNameTv.text = data.name
                    authorNameTv.text = getString(R.string.base_fmt_by_nickname, data.nickname)
                    matchTimeTv.text = data.matchTime
                    themeCircleCv.setTheme(3, data.theme)

                    holder.binding.root.launchOnClick(viewLifecycleScope = viewLifecycleScope, coroutineJob = MatchedNotepadNavJob(
                        holder,
                        data
                    ))
                }
            }
        }

        override fun onBindHead(holder: SectionHolders.HeadSectionHolder<*>, position: Int) {
            if (holder is HeadViewHolder) {
                val data: NotepadInfo = viewModel.notepad
                holder.binding.apply {
                    notepadNameTv.text = data.name
                    sttDataLinesTv.text = getString(R.string.not_detail_stt_data_format, data.sttCount1, data.sttCount2, data.sttCount3)
                    notepadDescTv.text = data.description
                    // 单选框
                    themePickRadioGroup.setOnCheckedChangeListener(null)
                    themePickRadioGroup.clearCheck()
                    // Theme values outside 1..6 leave every button unchecked.
                    val index = data.theme
                    val view = when (index) {
                        1 -> theme1RadioBtn
                        2 -> theme2RadioBtn
                        3 -> theme3RadioBtn
                        4 -> theme4RadioBtn
                        5 -> theme5RadioBtn
                        6 -> theme6RadioBtn
                        else -> null
                    }
                    view?.isChecked = true
                    themePickRadioGroup.setOnCheckedChangeListener(ThemeCheckedListener(holder, data))
                    matchNumAndLimit.text = getString(R.string.base_fmt_fraction, data.matchCount, data.matchLimit)

                    // Rebound on every header bind so the handlers get the current notepad data.
                    updateNameBtn.launchOnClick(viewLifecycleScope, NpdMineNameBinder(holder, data))
                    updateDescBtn.launchOnClick(viewLifecycleScope, NpdMineDescBinder(holder, data))
                }
            }
        }

        inner class ItemViewHolder(itemBinding: NotDetailListItemMatchedBinding) : SectionHolders.BaseSectionHolder<View>(itemBinding.root) {
            val binding = itemBinding
        }

        inner class HeadViewHolder(headBinding: NotDetailListHeadNpMineBinding) : SectionHolders.HeadSectionHolder<View>(headBinding.root) {
            val binding = headBinding
        }
    }
}
