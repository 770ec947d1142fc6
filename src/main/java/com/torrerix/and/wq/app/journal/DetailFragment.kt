/*
 * Shows one journal's details as a two-column member grid with a header and a footer, and provides
 * a bottom editor for changing the journal's name or description. The view model's journal
 * LiveData drives the screen: the first emission builds the adapter, spacing decoration and grid
 * layout, and later emissions only replace the member list. The header reads the journal directly,
 * and admin-only controls are shown and enabled only when the current member is an admin.
 * setEditMode switches between the bottom toolbar and the editor. updateEditorInput then sets up
 * the input for whatever mode is current, so it must run after editMode is set.
 */
package com.torrerix.and.wq.app.journal

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.flow.BaseFragment
import app.base.flow.MaxWeightedLengthFilter
import app.base.flow.navigateToShare
import app.base.flow.textChangesFlow
import app.base.flow.viewLifecycleScope
import app.base.util.hideKeyboard
import app.base.util.showSoftInputQuickly
import app.calendar2.editJournalDesc
import app.calendar2.editJournalName
import app.calendar2.DetailViewModel
import app.calendar2.DismissClickListener
import app.calendar2.saveJournalEdit
import app.calendar2.QuitOutClickListener
import app.calendar2.refreshMembers
import app.calendar2.ThemeRadioCheckListener
import app.calendar2.model.Journal
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.BaseSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.FootSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.HeadSectionHolder
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import common.util.dpToPx
import com.torrerix.and.wq.app.journal.databinding.JouDetailGridFootPartBinding
import com.torrerix.and.wq.app.journal.databinding.JouDetailGridHeadPartBinding
import com.torrerix.and.wq.app.journal.databinding.JouFragmentDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DetailFragment : BaseFragment(R.layout.jou_fragment_detail) {

    val viewModel: DetailViewModel by viewModels()

    /**
     * Anyone can read this, but only setEditMode writes it. It starts in NONE_EDIT, with the
     * toolbar shown and the editor hidden.
     */
    var editMode = EditMode.NONE_EDIT
        private set

    val binding: JouFragmentDetailBinding by viewBinding(JouFragmentDetailBinding::bind)

    /**
     * Adds a left inset to member cells based on the parity of their member index: even indexes
     * get 42dp and odd ones 18dp. Header and footer rows get no inset. For example, member index 3
     * gets 18dp and index 4 gets 42dp.
     */
    class GridSpacingDecoration(
        adapter: BaseRecyclerAdapter<*>,
    ) : RecyclerView.ItemDecoration() {

        private val adapter = adapter

        private val evenOffset = dpToPx(42)

        private val oddOffset = dpToPx(18)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)

            // index among the members, -1 for the head and foot parts
            val memberIndex = adapter.getItemIndex(position)

            if (memberIndex != -1) {
                outRect.left = if (memberIndex % 2 == 0) evenOffset else oddOffset
            } else {
                // Zeroes every side so the header and footer rows get no extra spacing.
                outRect.setEmpty()
            }
        }
    }

    /**
     * This is an inner class so its binding code can reach the fragment's viewModel, getString and
     * viewLifecycleScope. It registers exactly one header layout and one footer layout around the
     * member items.
     */
    inner class MemberAdapter(
        members: List<Journal.JournalMember>,
    ) : BaseRecyclerAdapter<Journal.JournalMember>(members) {

        val fragment get() = this@DetailFragment

        init {
            // 头部
            addHeader(R.layout.jou_detail_grid_head_part)
            // 底部
            addFooter(R.layout.jou_detail_grid_foot_part)
        }

        inner class HeadHolder(
            val headBinding: JouDetailGridHeadPartBinding,
        ) : HeadSectionHolder<View>(headBinding.root) {
            val adapter get() = this@MemberAdapter
        }

        inner class FootHolder(
            val footBinding: JouDetailGridFootPartBinding,
        ) : FootSectionHolder<View>(footBinding.root)

        inner class MemberHolder(
            itemView: TextView,
        ) : BaseSectionHolder<TextView>(itemView)

        override fun onCreateHeaderHolder(
            parent: ViewGroup,
            viewType: Int
        ): HeadSectionHolder<*> {

            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.jou_detail_grid_head_part,
                parent,
                false,
            )

            return HeadHolder(JouDetailGridHeadPartBinding.bind(view))
        }

        override fun onBindHeaderHolder(
            holder: HeadSectionHolder<*>,
            viewType: Int
        ) {
            // The header reads the live journal instead of the adapter's items. While no journal
            // has loaded, the header keeps whatever it showed before.
            val head = viewModel.journal.value ?: return

            if (holder !is HeadHolder) return

            val binding = holder.headBinding

            binding.jouNameShowOrEdit.text = head.name

            binding.jouDescShowOrEdit.text = head.description

            // The listener is detached before the group is cleared and re-checked, so selecting a
            // button here does not trigger ThemeRadioCheckListener. It is attached again only
            // after the right button is checked.
            binding.jdhThemeRadioGroup.run {
                setOnCheckedChangeListener(null)
                clearCheck()
            }

            // Icons 2 to 6 select their matching button. Any other value, including 1, 0 or an
            // unknown number, falls back to theme 1.
            when (head.icon) {
                2 -> binding.dTheme2RadioBtn
                3 -> binding.dTheme3RadioBtn
                4 -> binding.dTheme4RadioBtn
                5 -> binding.dTheme5RadioBtn
                6 -> binding.dTheme6RadioBtn
                else -> binding.dTheme1RadioBtn
            }.isChecked = true

            binding.jdhThemeRadioGroup.setOnCheckedChangeListener(
                ThemeRadioCheckListener(holder, head)
            )

            // Formats the member count over the member limit with base_fmt_fraction, for example 3
            // members and a limit of 10.
            binding.memberCountAndLimit.text =
                getString(
                    R.string.base_fmt_fraction,
                    head.memberCount,
                    head.memberLimit,
                )

            val you = head.currentMember

            binding.adminNameTv.text = you.name

            binding.adminNameTv.setTypeface(
                null,
                if (you.isAdmin) Typeface.BOLD else Typeface.NORMAL,
            )

            // Both branches set visibility, click listeners and enabled state explicitly. This way
            // a header rebound for a non-admin never keeps the edit listeners or enabled radios
            // left from an earlier admin bind.
            if (you.isAdmin) {
                binding.adminUpdateJNameBtn.visibility = View.VISIBLE
                binding.adminUpdateJDescBtn.visibility = View.VISIBLE
                binding.adminUpdateJNameBtn.launchOnClick(viewLifecycleScope) {
                    editJournalName(holder, head)
                }

                binding.adminUpdateJDescBtn.launchOnClick(viewLifecycleScope) {
                    editJournalDesc(holder, head)
                }

                binding.jdhThemeRadioGroup.isEnabled = true

                // Disabling the RadioGroup does not disable its child buttons, so each child is
                // toggled as well.
                binding.jdhThemeRadioGroup.children.forEach {
                    it.isEnabled = true
                }
            } else {
                binding.adminUpdateJNameBtn.visibility = View.GONE
                binding.adminUpdateJDescBtn.visibility = View.GONE
                binding.adminUpdateJNameBtn.setOnClickListener(null)
                binding.adminUpdateJDescBtn.setOnClickListener(null)

                binding.jdhThemeRadioGroup.isEnabled = false

                binding.jdhThemeRadioGroup.children.forEach {
                    it.isEnabled = false
                }
            }
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FootSectionHolder<*> {

            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.jou_detail_grid_foot_part,
                parent,
                false,
            )

            return FootHolder(JouDetailGridFootPartBinding.bind(view))
        }

        override fun bindSpecialHolder(
            holder: FootSectionHolder<*>,
            viewType: Int
        ) {
            if (holder !is FootHolder) return

            // The listener is attached again on every bind. Cancel only dismisses the dialog,
            // while confirm passes the fragment to QuitOutClickListener.
            holder.footBinding.quitTheJournalBtn.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle("确定要退出吗？")
                    .setMessage("退出后需重新加入才能浏览该日记本的所有内容。")
                    .setNegativeButton("取消", DismissClickListener)
                    .setPositiveButton("确定", QuitOutClickListener(this@DetailFragment))
                    .show()
            }
        }

        override fun onCreateItemHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseSectionHolder<*> {

            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.jou_detail_grid_item_member,
                parent,
                false,
            ) as TextView

            return MemberHolder(view)
        }

        override fun onBindItemHolder(
            holder: BaseSectionHolder<*>,
            position: Int
        ) {

            if (holder !is MemberHolder) return

            // The position given here is used directly as an index into items.
            val data = items[position]

            holder.view.run {
                text = data.name
                setTypeface(
                    null,
                    if (data.isAdmin) Typeface.BOLD else Typeface.NORMAL,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This changes the host activity's window. The keyboard starts hidden, and the window
        // resizes so the bottom editor stays above the keyboard when it opens.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            jdBottomBackNavBtn.launchOnClick(viewLifecycleScope) {
                this@DetailFragment.popBackStack()
            }

            jdBottomInviteBtn.launchOnClick(viewLifecycleScope) {
                val journal = viewModel.journal.value ?: return@launchOnClick
                val navController = findNavController()
                navigateToShare(
                    navController,
                    journal.name,
                    journal.inviteCode
                )
            }

            // The confirm button is enabled only while the input holds non-blank text. Collection
            // is tied to the view lifecycle, so it stops when the view is destroyed.
            jdModifyInputEt.textChangesFlow().onEach {
                jdModifyConfirmBtn.isEnabled = it.isNotBlank()
            }.launchIn(viewLifecycleScope)
        }

        viewModel.journal.observe(viewLifecycleOwner) {

            binding.jdContentRecyclerView.run {

                // A null adapter marks the first emission. The decoration is therefore added only
                // once, and the two-span grid is set up a single time.
                if (adapter == null) {

                    val memberAdapter = MemberAdapter(it.members)

                    addItemDecoration(GridSpacingDecoration(memberAdapter))

                    binding.jdContentRecyclerView.layoutManager =
                        GridLayoutManager(this@DetailFragment.context, 2)

                    binding.jdContentRecyclerView.adapter = memberAdapter

                } else (binding.jdContentRecyclerView.adapter as? MemberAdapter)?.let { memberAdapter ->

                    memberAdapter.setItems(it.members)
                }
            }
        }

        // After a 200 ms delay on the view scope, the refresh is started on the view model's scope
        // on the IO dispatcher. If the view is destroyed within those 200 ms, the refresh never
        // starts. Once it has started, it outlives the view.
        viewLifecycleScope.launch {
            delay(200)
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                refreshMembers(viewModel)
            }
        }
    }

    /**
     * Asking for the current mode again does nothing. Moving between the two edit modes, for
     * example from name to description, swaps no panels and only updates editMode.
     */
    fun setEditMode(next: EditMode) {
        if (next == editMode) return

        when {
            // 退出编辑界面
            editMode != EditMode.NONE_EDIT && next == EditMode.NONE_EDIT -> {
                binding.jdBottomToolbarCl.isVisible = true
                binding.jdBottomEditorCl.isVisible = false

                binding.jdModifyInputEt.hideKeyboard()

                editMode = next
            }
            // 进入编辑界面
            editMode == EditMode.NONE_EDIT && next != EditMode.NONE_EDIT -> {
                binding.jdBottomToolbarCl.isVisible = false
                binding.jdBottomEditorCl.isVisible = true

                // The editor panel is made visible just before the keyboard is asked for, so the
                // input it focuses is already on screen.
                binding.jdModifyInputEt.showSoftInputQuickly()
            }
        }

        editMode = next
    }

    /**
     * Sets up the shared input for the current editMode. The name is limited to a weighted length
     * of 20 and the description to 100. Filters are replaced wholesale, so the limit from the
     * previous mode is dropped. The text is prefilled from the current journal; if no journal is
     * loaded, the old text stays.
     */
    fun updateEditorInput() {
        when (editMode) {
            EditMode.IN_J_NAME -> {
                binding.jdModifyInputEt.run {
                    filters = arrayOf(MaxWeightedLengthFilter(20))

                    hint = getString(R.string.jou_detail_j_name_edit_hint)

                    viewModel.journal.value?.run {
                        setText(name)
                    }
                }
                binding.jdModifyConfirmBtn.setOnClickListener {
                    saveEdit()
                }
            }
            EditMode.IN_J_DESC -> {
                binding.jdModifyInputEt.run {
                    filters = arrayOf(MaxWeightedLengthFilter(100))

                    hint = getString(R.string.jou_detail_j_desc_edit_hint)

                    viewModel.journal.value?.run {
                        setText(description)
                    }
                }
                binding.jdModifyConfirmBtn.setOnClickListener {
                    saveEdit()
                }
            }
            // Clears the hint, the text and the confirm action so no save can be triggered outside
            // an edit mode.
            EditMode.NONE_EDIT -> {
                binding.jdModifyInputEt.hint = ""
                binding.jdModifyInputEt.setText("")
                binding.jdModifyConfirmBtn.setOnClickListener(null)
            }
        }
    }

    /**
     * Runs the save in the view lifecycle scope, so it is cancelled if the view is destroyed
     * before it finishes.
     */
    private fun saveEdit() {
        viewLifecycleScope.launch {
            saveJournalEdit(this@DetailFragment)
        }
    }

    /**
     * Both IN_J_NAME and IN_J_DESC show the bottom editor. Only NONE_EDIT shows the toolbar.
     */
    enum class EditMode {
        /**
         * 正常模式
         */
        NONE_EDIT,

        /**
         * 修改日记本名称
         */
        IN_J_NAME,

        /**
         * 修改日记本描述
         */
        IN_J_DESC,

        ;
    }
}
