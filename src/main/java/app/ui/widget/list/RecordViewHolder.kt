package app.ui.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.widget.adapter.BaseRecyclerAdapter

/** A list holder keeping the [binding] of its item view, made with the binding's inflate function. */
open class RecordViewHolder<VB : ViewBinding>(val binding: VB) : BaseRecyclerAdapter.Holders.BaseSectionHolder<View>(binding.root) {
    constructor(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> VB) :
        this(inflate(LayoutInflater.from(parent.context), parent, false))
}
