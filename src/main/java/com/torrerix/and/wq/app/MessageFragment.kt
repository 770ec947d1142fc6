package com.torrerix.and.wq.app

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import app.base.flow.BaseFragment
import app.base.flow.viewLifecycleScope
import app.home.Message
import app.home.MessageViewModel
import app.home.navigateToUri
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.BaseSectionHolder
import app.ui.widget.adapter.BaseRecyclerAdapter.Holders.FootSectionHolder
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.databinding.AppFragmentMessageBinding
import com.torrerix.and.wq.app.databinding.AppMessageListItemBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MessageFragment : BaseFragment(R.layout.app_fragment_message),
    OnRefreshListener, OnLoadMoreListener {

    val binding: AppFragmentMessageBinding by viewBinding(AppFragmentMessageBinding::bind)

    val viewModel: MessageViewModel by viewModels()


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator stays until refreshWholeList returns. Its result is passed to
        // finishRefresh.
        viewLifecycleScope.launch {
            refreshLayout.finishRefresh(viewModel.refreshWholeList())
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewLifecycleScope.launch {
            refreshLayout.finishLoadMore(viewModel.loadMoreMessages())
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // back navigation button
        binding.msgBottomBackNavBtn.launchOnClick(viewLifecycleScope) { popBackStack() }

        // list
        viewModel.messages
            .observeValue(viewLifecycleOwner) { messages ->
                val adapter = if (binding.msgNoticeRecyclerV.adapter == null) {
                    // The first emission creates the adapter with the initial list. Later
                    // emissions are diffed through IdDiff on the view lifecycle scope, so the
                    // adapter is never replaced.
                    MessageAdapter(messages).also { binding.msgNoticeRecyclerV.adapter = it }
                } else {
                    (binding.msgNoticeRecyclerV.adapter as MessageAdapter).also { adapter ->
                        adapter.submitList(messages, IdDiff(), viewLifecycleScope)
                    }
                }
                // An empty list shows the empty-state footer. Any data hides it again.
                if (messages.isEmpty()) adapter.showFooter(adapter.footerType)
                else adapter.hideFooter(adapter.footerType)
            }

        // refresh & load more
        binding.msgRefreshLoadMoreSrl.setOnRefreshListener(this)
        binding.msgRefreshLoadMoreSrl.setOnLoadMoreListener(this)

        // refresh automatically while there is no data yet
        if (viewModel.messages.value.isNullOrEmpty()) binding.msgRefreshLoadMoreSrl.autoRefresh()
    }

    // define adapter
    inner class MessageAdapter(messages: List<Message>) : BaseRecyclerAdapter<Message>(messages) {
        val footerType = addFooter(R.layout.app_msg_empty_foot, false)

        override fun onCreateItemHolder(
            parent: ViewGroup, viewType: Int
        ): BaseSectionHolder<*> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.app_message_list_item, parent, false)
            return MessageViewHolder(AppMessageListItemBinding.bind(view))
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup, viewType: Int
        ): FootSectionHolder<*> {
            val view = createDefView(parent, viewType)
            // Only the empty footer gets its own holder. Any other default view type falls back to
            // the base adapter.
            return if (viewType == footerType) FooterViewHolder(view)
            else super.onCreateDefViewHolder(parent, viewType)
        }


        override fun onBindItemHolder(holder: BaseSectionHolder<*>, position: Int) {
            // Other holder types, such as the footer, reach here and are left unbound.
            if (holder is MessageViewHolder) {
                val message = items[position]
                // highlights the receiver's nickname inside the formatted text
                fun setHighlightedText(target: TextView, str: String, coloredLength: Int) {
                    // The span assumes the nickname starts at index 2 of the formatted string.
                    // Changing the prefix of app_msg_has_to_user_format shifts the highlight. An
                    // end past the text length makes setSpan throw. Example: nickname "Ann"
                    // colours indices 2 to 5.
                    val start = 2
                    val end = start + coloredLength
                    target.text = SpannableString(str).apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.brand_black)),
                            start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                holder.binding.apply {
                    msgFromUserTv.text = message.fromUser.nickname
                    msgDateTimeTv.text = message.timeStr
                    // A blank receiver nickname shows the content as is, with no span.
                    if (message.toUser.nickname.isBlank()) msgContentTxtTv.text = message.content
                    else setHighlightedText(
                        msgContentTxtTv,
                        getString(
                            R.string.app_msg_has_to_user_format,
                            message.toUser.nickname,
                            message.content
                        ),
                        message.toUser.nickname.length
                    )

                    // The click handler is re-attached on every bind, so recycled rows navigate
                    // for their current message.
                    root.launchOnClick(viewLifecycleScope) { navigateToUri(message) }
                }
            }
        }

        inner class MessageViewHolder(
            val binding: AppMessageListItemBinding
        ) : BaseSectionHolder<View>(binding.root)

        inner class FooterViewHolder(view: View) : FootSectionHolder<View>(view)
    }


    /**
     * Rows match by id. The contents check covers every shown or navigation field, so a change in
     * any of them rebinds the row.
     */
    class IdDiff : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(
            oldItem: Message, newItem: Message
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: Message, newItem: Message
        ) = oldItem.content == newItem.content
                && oldItem.fromUser == newItem.fromUser
                && oldItem.toUser == newItem.toUser
                && oldItem.timeStr == newItem.timeStr
                && oldItem.typeId == newItem.typeId
                && oldItem.pagePath == newItem.pagePath
                && oldItem.paramStr == newItem.paramStr
    }
}
