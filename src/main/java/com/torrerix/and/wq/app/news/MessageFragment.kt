/*
 * Shows the user's messages in a RecyclerView wrapped in a SmartRefreshLayout, fed by
 * `viewModel.messages`. The first list emitted after the view is created builds a
 * `MessageAdapter`, and later lists are diffed into that adapter with `MessageDiffCallback`. After
 * each emission an empty-state footer is shown or hidden. Pull-to-refresh and load-more start
 * coroutines that call the view model and then end the layout's animation. A refresh starts on its
 * own only when no messages are held yet.
 */
package com.torrerix.and.wq.app.news

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import com.torrerix.and.wq.app.R
import com.torrerix.and.wq.app.base.fragment.ViewBindingFragment
import com.torrerix.and.wq.app.base.fragment.fragmentScope
import com.torrerix.and.wq.app.base.fragment.navigateBack
import com.torrerix.and.wq.app.databinding.AppFragmentMessageBinding
import com.torrerix.and.wq.app.databinding.AppMessageListItemBinding
import com.torrerix.and.wq.common.ui.adapter.BaseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * 消息
 */
class MessageFragment : ViewBindingFragment(R.layout.app_fragment_message),
    OnLoadMoreListener, OnRefreshListener {

    /**
     * Scoped to this fragment, so the loaded messages outlive the view; the emptiness check in
     * onViewCreated relies on this.
     */
    private val viewModel: MessageViewModel by viewModels()
    private val binding by viewBinding(AppFragmentMessageBinding::bind)

    /**
     * Built from the first emitted list only; every later list reaches it through setDiffNewData
     * instead of a new adapter.
     */
    inner class MessageAdapter(messages: List<Message>) :
        BaseAdapter<Message>(messages) {

        // Registered once per adapter; the returned view type is the key that onCreateItemOrFooter
        // and show/hideEmptyFooter use to find this footer.
        val emptyFootViewType = addFooterLayout(
            R.layout.app_msg_empty_foot,
            false
        )

        inner class MessageViewHolder(
            val binding: AppMessageListItemBinding
        ) : BaseViewHolder<View>(binding.root)

        inner class FooterViewHolder(itemView: View) :
            BaseFooterViewHolder<View>(itemView)

        // Every view type that reaches this method inflates a message row; footer holders are
        // created in onCreateItemOrFooter.
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<*> = MessageViewHolder(
            AppMessageListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // The safe cast skips footer holders, so only message rows are filled.
        override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
            (holder as? MessageViewHolder)?.let { viewHolder ->
                val item = items[position]
                with(viewHolder.binding) {
                    msgFromUserTv.text = item.fromUser.nickname
                    msgDateTimeTv.text = item.dateTime
                    // A blank recipient shows the content alone; otherwise the formatted string
                    // includes the recipient's nickname and colours it.
                    if (item.toUser.nickname.isBlank()) {
                        msgContentTxtTv.text = item.content
                    } else {
                        // Sets the end of the coloured span; for nickname "Ann" (length 3),
                        // characters 2 up to 5 are coloured.
                        val userPartLength = item.toUser.nickname.length
                        val msgSpannable = SpannableString(
                            getString(
                                R.string.app_msg_has_to_user_format,
                                item.toUser.nickname,
                                item.content
                            )
                        )
                        // The recipient's nickname starts after a two-character prefix in the format
                        msgSpannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.brand_black
                                )
                            ),
                            2,
                            2 + userPartLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        msgContentTxtTv.text = msgSpannable
                    }

                    // The click action is set again on every bind, so a recycled row opens the
                    // message now bound to it, not an earlier one.
                    launchOnClick(
                        root,
                        fragmentScope(),
                        openMessage(this@MessageFragment, item)
                    )
                }
            }
        }

        // Only the empty footer type gets the local FooterViewHolder; every other footer type is
        // left to the base adapter.
        override fun onCreateItemOrFooter(
            parent: ViewGroup,
            viewType: Int
        ): BaseFooterViewHolder<*> = getItemView(parent, viewType).let { itemView ->
            if (viewType == emptyFootViewType) {
                FooterViewHolder(itemView)
            } else {
                super.onCreateItemOrFooter(parent, viewType)
            }
        }
    }

    /**
     * Rows match by id, and a matched row is redrawn only when one of the compared fields changes.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean =
            oldItem.content == newItem.content &&
                    oldItem.fromUser == newItem.fromUser &&
                    oldItem.toUser == newItem.toUser &&
                    oldItem.dateTime == newItem.dateTime &&
                    oldItem.isRead == newItem.isRead &&
                    oldItem.attachments == newItem.attachments &&
                    oldItem.status == newItem.status
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        launchOnClick(
            binding.msgBottomBackNavBtn,
            fragmentScope()
        ) {
            navigateBack()
        }

        // `run` makes the LiveData the receiver, so `value` further down reads its current list.
        viewModel.messages.run {
            observe(viewLifecycleOwner) { messages ->
                if (binding.msgNoticeRecyclerV.adapter == null) {
                    MessageAdapter(messages).also {
                        binding.msgNoticeRecyclerV.adapter = it
                    }
                } else {
                    val adapter = binding.msgNoticeRecyclerV.adapter as MessageAdapter
                    adapter.setDiffNewData(
                        messages,
                        MessageDiffCallback(),
                        fragmentScope()
                    )
                    // Both branches yield the adapter, so the footer toggle below acts on
                    // whichever adapter is now attached.
                    adapter
                }.run {
                    // The empty footer is visible exactly when the list has no messages.
                    if (messages.isEmpty()) {
                        showEmptyFooter(emptyFootViewType)
                    } else {
                        hideEmptyFooter(emptyFootViewType)
                    }
                }
            }

            binding.msgRefreshLoadMoreSrl.run {
                setOnRefreshListener(this@MessageFragment)
                setOnLoadMoreListener(this@MessageFragment)

                // Auto-refresh runs only when nothing has been loaded, so cached messages are
                // shown again without reloading.
                if (value.isNullOrEmpty()) {
                    autoRefresh()
                }
            }
        }
    }

    /**
     * The Boolean from loadMore is passed to finishLoadMore as its success flag.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragmentScope().launch {
            val canLoadMore = viewModel.loadMore()
            (refreshLayout as SmartRefreshLayout).finishLoadMore(canLoadMore)
        }
    }

    /**
     * The Boolean from refresh is passed to finishRefresh as its success flag.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragmentScope().launch {
            val canRefresh = viewModel.refresh()
            (refreshLayout as SmartRefreshLayout).finishRefresh(canRefresh)
        }
    }
}
