package app.media.picker.option

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * Subclasses must still supply view holder creation and binding.
 */
abstract class OptionPagingAdapter<OP : SelectableOption<*>, VH : ViewHolder<*>>(
    diffCallback: DiffUtil.ItemCallback<OP>
) : PagingDataAdapter<OP, VH>(diffCallback) {
}
