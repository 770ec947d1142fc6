package app.media.picker.option

import androidx.lifecycle.Observer
import app.picker.option.OptionBucket
import app.ui.widget.adapter.BaseRecyclerAdapter

class BucketIndexObserver<T>(private val fragment : OptionSelectFragment<*, *>,
                          private val adapter: BaseRecyclerAdapter<OptionBucket>) : Observer<T> {

    override fun onChanged(value: T) {
        // The value must be an Int bucket index, or the cast throws.
        val curBucketIndex = value as Int

        /// mark the current bucket as selected and unmark the last one
        adapter.setItemSelected(curBucketIndex, true)
        // Unmarking is skipped when no last bucket index is recorded.
        fragment.viewModel.lastBucketIndex?.also {
            adapter.setItemSelected(it, false)
        }
    }

}

/** Marks the bucket at [index] checked or not and refreshes its row's mark (a Boolean payload). */
private fun BaseRecyclerAdapter<OptionBucket>.setItemSelected(index: Int, selected: Boolean) {
    items.getOrNull(index)?.let {
        it.check = selected
        notifyItemChanged(index, selected)
    }
}
