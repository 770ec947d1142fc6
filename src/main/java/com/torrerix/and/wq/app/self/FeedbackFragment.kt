/*
 * Shows a feedback conversation as a dialog: a reverse-ordered list of earlier records with
 * pull-to-refresh paging, plus an input box for sending a new suggestion. FeedbackViewModel
 * delivers pages through previewRecords. The first load passes true and each pull passes false.
 * Every non-empty page is appended after the adapter's current items, so the reversed layout draws
 * it above them. A null or empty page turns refreshing off. A successful send inserts the returned
 * record at index 0, the bottom row, clears the input and scrolls there.
 */
package com.torrerix.and.wq.app.self

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.flow.StretchedDialogFragment
import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import app.base.flow.viewLifecycleScope
import app.diary.FeedbackViewModel
import app.diary.closeKeyboardFinishTask
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.self.databinding.SelfFeedbackRecordPostedBinding
import com.torrerix.and.wq.app.self.databinding.SelfFeedbackRecordRepliedBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentFeedbackBinding
import app.ui.widget.ScrollToPositionTask
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.com.base.rv_related.BetterLinearLayoutManager
import com.torrerix.and.wq.com.base.rv_related.createRecordAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class FeedbackFragment : StretchedDialogFragment(R.layout.self_fragment_feedback), OnRefreshListener {
    /**
     * viewModels() scopes the view model to this fragment, so loaded records survive a
     * configuration change but not the fragment itself.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    internal val binding: SelfFragmentFeedbackBinding by viewBinding(SelfFragmentFeedbackBinding::bind)

    /**
     * The fragment is its own refresh listener, registered on fbRecordPagerSrl in onViewCreated.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            val loaded = viewModel.getPreviewPageRecord(false)
            // The load result is passed as finishRefresh's success flag, so the header ends as
            // either succeeded or failed.
            refreshLayout.finishRefresh(loaded)
        }
    }
    /**
     * The soft input mode is set on the host activity's window, not on this dialog's own window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 软键盘：adjustResize，并显示键盘
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 退出返回按钮
        binding.cancelNavBackBtn.launchOnClick(viewLifecycleScope) {
            viewLifecycleScope.launch(block = closeKeyboardFinishTask(this@FeedbackFragment))
        }

        // 输入框变化，实时更新发送按钮可用状态
        binding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as blank, so typing "  " keeps send disabled.
                binding.sendBtn.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 适配器
        val recordAdapter = createRecordAdapter(
            emptyList(), HolderFactory, RecordBinder, itemViewType = RecordTypeSelector
        )

        // 逆序排列的 rv
        val manager = BetterLinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, true
        )
        // With reverseLayout true, index 0 is drawn at the bottom and higher indices stack upward.
        binding.fbRecordStageRv.layoutManager = manager
        binding.fbRecordStageRv.adapter = recordAdapter
        binding.fbRecordPagerSrl.setOnRefreshListener(this)

        // 观察历史记录：有数据则追加，否则停止该方向的刷新
        viewModel.previewRecords.observe(viewLifecycleOwner) { records ->
            if (!records.isNullOrEmpty()) {
                // Inserting at itemCount puts the page after the existing items, so older pages
                // appear higher on screen, and within a page the first record sits lowest.
                recordAdapter.insertItems(records, recordAdapter.itemCount)
            } else {
                // Nothing in this fragment turns refreshing back on, so the first null or empty
                // page ends paging for this view.
                binding.fbRecordPagerSrl.setEnableRefresh(false)
            }
        }

        // 发送
        binding.sendBtn.launchOnClick(viewLifecycleScope) {
            // The text is read at click time, and it is cleared only on success, so a failed send
            // leaves it in place for another try.
            val input = binding.inputEt.text.toString()
            val uploadResult = viewModel.sendMySuggestion(input)

            // A null result inserts nothing and leaves the list and input unchanged.
            if (uploadResult != null) {
                // With diffCount at 0, positionStart is 0 whenever itemCount is non-negative,
                // putting the new record in the bottom row.
                val diffCount = 0

                // 拼接新数据
                val positionStart =
                    if (recordAdapter.itemCount >= diffCount) diffCount else recordAdapter.itemCount
                recordAdapter.insertItems(listOf(uploadResult), positionStart)
                // 重置
                binding.inputEt.setText("")

                // 滑到最下，因为 rv 本身是逆序显示，所以这里的最下指的是 原先 index 为 0 的 最下
                val recyclerView = binding.fbRecordStageRv
                // This is the manager set on the view above, so the null branch is only a type
                // guard.
                val recyclerLayoutManager = recyclerView.layoutManager
                if (recyclerLayoutManager != null) {
                    val lastVisible = if (recyclerLayoutManager is LinearLayoutManager) {
                        recyclerLayoutManager.findLastVisibleItemPosition()
                    } else -1

                    // -1 comes back when nothing is visible or the manager is not a
                    // LinearLayoutManager.
                    if (lastVisible == -1) {
                        // 没有显示内容，滚到第一个
                        recyclerView.smoothScrollToPosition(0)
                    } else {
                        // 跳转位置限制在 -6 到 6 之间
                        val adjustedPosition = when {
                            lastVisible > 6 -> 6
                            lastVisible < -6 -> -6
                            else -> lastVisible
                        }

                        // Example: lastVisible 3 clamps to 3, so the list smooth-scrolls straight
                        // to 0. lastVisible 20 clamps to 6, so the list first jumps to 6.
                        if (adjustedPosition == lastVisible) {
                            recyclerView.smoothScrollToPosition(0)
                        } else {
                            // 先跳到附近位置
                            recyclerLayoutManager.scrollToPosition(adjustedPosition)
                            // 之后再在消息循环中继续滚动
                            recyclerView.post(ScrollToPositionTask(recyclerView, 0))
                        }
                    }
                }
            }
        }

        // 首次加载
        viewLifecycleScope.launch {
            showGlobalLoading()
            // true marks the first page. Other loads pass false.
            viewModel.getPreviewPageRecord(true)
            dismissGlobalLoading()
        }
    }

    /**
     * Holder for records whose type is 1.
     */
    class PostedRecordHolder(parent: ViewGroup) : RecordViewHolder<SelfFeedbackRecordPostedBinding>(
        parent, SelfFeedbackRecordPostedBinding::inflate)
    class RepliedRecordHolder(parent: ViewGroup) : RecordViewHolder<SelfFeedbackRecordRepliedBinding>(
        parent, SelfFeedbackRecordRepliedBinding::inflate)
}
