package com.torrerix.and.wq.com.base.rv_related

import android.view.ViewGroup
import app.ui.widget.adapter.BaseRecyclerAdapter
import app.ui.widget.list.RecordViewHolder

/** A list of [items] whose holders [holderFactory] makes by the view type [itemViewType] gives each item, bound by [binder]. */
fun <T> createRecordAdapter(
    items: List<T>,
    holderFactory: (ViewGroup, Int) -> RecordViewHolder<*>,
    binder: (RecordViewHolder<*>, T, Int) -> Unit,
    itemViewType: (T) -> Int,
) = object : BaseRecyclerAdapter<T>(items) {
    override fun getItemViewType(position: Int) = itemViewType(this.items[position])

    override fun onCreateItemHolder(parent: ViewGroup, viewType: Int) = holderFactory(parent, viewType)

    override fun onBindItemHolder(holder: BaseRecyclerAdapter.Holders.BaseSectionHolder<*>, position: Int) =
        binder(holder as RecordViewHolder<*>, this.items[position], position)
}
