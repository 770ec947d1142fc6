/*
 * Abstract PagingDataAdapter base for option types, taking the diff callback; subclasses supply
 * view holder creation and binding.
 */
package app.media.picker.option

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.picker.option.SelectableOption

abstract class OptionPagingAdapter<OP : SelectableOption<*>, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<OP>
) : PagingDataAdapter<OP, VH>(diffCallback) {
}
