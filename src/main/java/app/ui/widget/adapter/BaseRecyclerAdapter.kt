package app.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Headers, a list of [items], then footers. Each header and footer is a view type of its own, made by
 * [addHeader] and [addFooter]: from a layout, or by [onCreateHeaderHolder] and [onCreateDefViewHolder]; a
 * header can start hidden and be shown later, a footer can be shown or hidden. In a grid, headers and
 * footers take a whole row.
 */
abstract class BaseRecyclerAdapter<T>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** A caller that replaces the items itself tells the adapter of the change. */
    var items: List<T> = items
        internal set

    private val headerLayouts = mutableListOf<Int>()
    /** The view types of the headers shown, in order; a caller that removes one tells the adapter. */
    val headViewTypes = mutableListOf<Int>()
    val headerCount get() = headViewTypes.size
    private val footerLayouts = mutableListOf<Int>()
    private val footerShown = mutableListOf<Boolean>()

    /** Adds a header above the items, shown unless [visible] is false, and returns its view type. */
    fun addHeader(@LayoutRes layout: Int = 0, visible: Boolean = true): Int {
        headerLayouts += layout
        return (HEADER_TYPE + headerLayouts.size - 1).also { if (visible) headViewTypes += it }
    }

    /** Shows the hidden header of [type] in its place among the shown ones. */
    fun showHead(type: Int) {
        val index = headViewTypes.count { it < type }
        headViewTypes.add(index, type)
        notifyItemInserted(index)
    }

    /** Replaces the items at once. */
    fun setItems(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /** Puts [list] into the items at [index] and tells the adapter. */
    fun insertItems(list: List<T>, index: Int) {
        items = items.toMutableList().apply { addAll(index, list) }
        notifyItemRangeInserted(headerLayouts.size + index, list.size)
    }

    /** The index among [items] of the adapter [position]; -1 for a header or footer. */
    fun getItemIndex(position: Int) = (position - headerCount).takeIf { it in items.indices } ?: -1

    /** Adds a footer and returns its view type. */
    fun addFooter(@LayoutRes layout: Int = 0, visible: Boolean = true): Int {
        footerLayouts += layout
        footerShown += visible
        return FOOTER_TYPE + footerLayouts.size - 1
    }

    fun showFooter(type: Int) = setFooterShown(type, true)

    fun hideFooter(type: Int) = setFooterShown(type, false)

    private fun setFooterShown(type: Int, shown: Boolean) {
        val index = type - FOOTER_TYPE
        if (footerShown[index] == shown) return
        footerShown[index] = shown
        val position = headerCount + items.size + footerShown.subList(0, index).count { it }
        if (shown) notifyItemInserted(position) else notifyItemRemoved(position)
    }

    /** Rebinds the shown footer of [type]. */
    fun notifyViewTypeChanged(type: Int) {
        val index = type - FOOTER_TYPE
        if (footerShown[index]) notifyItemChanged(headerCount + items.size + footerShown.subList(0, index).count { it })
    }

    /** Replaces the items with [list], telling [callback] the differences found off the main thread. */
    fun submitList(list: List<T>, diff: DiffUtil.ItemCallback<T>, scope: CoroutineScope,
                   callback: ListUpdateCallback = HeaderOffsetCallback()) {
        val old = items
        scope.launch {
            val result = withContext(Dispatchers.Default) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = old.size
                    override fun getNewListSize() = list.size
                    override fun areItemsTheSame(o: Int, n: Int) = diff.areItemsTheSame(old[o]!!, list[n]!!)
                    override fun areContentsTheSame(o: Int, n: Int) = diff.areContentsTheSame(old[o]!!, list[n]!!)
                })
            }
            items = list
            result.dispatchUpdatesTo(callback)
        }
    }

    /** Tells the adapter of the item changes, shifted below the headers. */
    private inner class HeaderOffsetCallback : ListUpdateCallback {
        private val adapterCallback = AdapterListUpdateCallback(this@BaseRecyclerAdapter)
        override fun onInserted(position: Int, count: Int) = adapterCallback.onInserted(position + headerCount, count)
        override fun onRemoved(position: Int, count: Int) = adapterCallback.onRemoved(position + headerCount, count)
        override fun onMoved(from: Int, to: Int) = adapterCallback.onMoved(from + headerCount, to + headerCount)
        override fun onChanged(position: Int, count: Int, payload: Any?) =
            adapterCallback.onChanged(position + headerCount, count, payload)
    }

    open fun onCreateHeaderHolder(parent: ViewGroup, viewType: Int): Holders.HeadSectionHolder<*> =
        Holders.HeadSectionHolder(createDefView(parent, viewType))

    open fun onBindHeaderHolder(holder: Holders.HeadSectionHolder<*>, position: Int) {}

    abstract fun onCreateItemHolder(parent: ViewGroup, viewType: Int): Holders.BaseSectionHolder<*>

    open fun onBindItemHolder(holder: Holders.BaseSectionHolder<*>, position: Int) {}

    open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holders.FootSectionHolder<*> =
        Holders.FootSectionHolder(createDefView(parent, viewType))

    open fun bindSpecialHolder(holder: Holders.FootSectionHolder<*>, position: Int) {}

    /** The view of a header or footer added with a layout. */
    fun createDefView(parent: ViewGroup, viewType: Int): View = LayoutInflater.from(parent.context).inflate(
        if (viewType >= FOOTER_TYPE) footerLayouts[viewType - FOOTER_TYPE] else headerLayouts[viewType - HEADER_TYPE], parent, false)

    override fun getItemCount() = headerCount + items.size + footerShown.count { it }

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount) return headViewTypes[position]
        if (position < headerCount + items.size) return 0
        var shown = position - headerCount - items.size
        footerShown.forEachIndexed { index, isShown -> if (isShown && shown-- == 0) return FOOTER_TYPE + index }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType >= FOOTER_TYPE -> onCreateDefViewHolder(parent, viewType)
        viewType >= HEADER_TYPE -> onCreateHeaderHolder(parent, viewType)
        else -> onCreateItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holders.HeadSectionHolder<*> -> onBindHeaderHolder(holder, position)
            is Holders.FootSectionHolder<*> -> bindSpecialHolder(holder, position)
            else -> onBindItemHolder(holder as Holders.BaseSectionHolder<*>, position - headerCount)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (getItemViewType(position) == 0) 1 else grid.spanCount
            }
        }
    }

    object Holders {
        open class BaseSectionHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
        open class HeadSectionHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
        open class FootSectionHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private const val HEADER_TYPE = 100
        private const val FOOTER_TYPE = 1000
    }
}
