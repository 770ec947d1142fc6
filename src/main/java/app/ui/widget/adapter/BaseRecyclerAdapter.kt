package app.ui.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A list of [items] followed by footers. Each footer is a view type of its own, made by [addFooter]: from
 * a layout, or by [onCreateDefViewHolder]; a footer can be shown or hidden.
 */
abstract class BaseRecyclerAdapter<T>(items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T> = items
        private set

    private val footerLayouts = mutableListOf<Int>()
    private val footerShown = mutableListOf<Boolean>()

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
        val position = items.size + footerShown.subList(0, index).count { it }
        if (shown) notifyItemInserted(position) else notifyItemRemoved(position)
    }

    /** Rebinds the shown footer of [type]. */
    fun notifyViewTypeChanged(type: Int) {
        val index = type - FOOTER_TYPE
        if (footerShown[index]) notifyItemChanged(items.size + footerShown.subList(0, index).count { it })
    }

    /** Replaces the items with [list], telling [callback] the differences found off the main thread. */
    fun submitList(list: List<T>, diff: DiffUtil.ItemCallback<T>, scope: CoroutineScope,
                   callback: ListUpdateCallback = AdapterListUpdateCallback(this)) {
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

    abstract fun onCreateItemHolder(parent: ViewGroup, viewType: Int): Holders.BaseSectionHolder<*>

    open fun onBindItemHolder(holder: Holders.BaseSectionHolder<*>, position: Int) {}

    open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holders.FootSectionHolder<*> =
        Holders.FootSectionHolder(createDefView(parent, viewType))

    open fun bindSpecialHolder(holder: Holders.FootSectionHolder<*>, position: Int) {}

    /** The view of a footer added with a layout. */
    fun createDefView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(footerLayouts[viewType - FOOTER_TYPE], parent, false)

    override fun getItemCount() = items.size + footerShown.count { it }

    override fun getItemViewType(position: Int): Int {
        if (position < items.size) return 0
        var shown = position - items.size
        footerShown.forEachIndexed { index, isShown -> if (isShown && shown-- == 0) return FOOTER_TYPE + index }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= FOOTER_TYPE) onCreateDefViewHolder(parent, viewType) else onCreateItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holders.FootSectionHolder<*>) bindSpecialHolder(holder, position)
        else onBindItemHolder(holder as Holders.BaseSectionHolder<*>, position)
    }

    object Holders {
        open class BaseSectionHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
        open class FootSectionHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private const val FOOTER_TYPE = 1000
    }
}
