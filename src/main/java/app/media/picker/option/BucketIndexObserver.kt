package app.media.picker.option

import androidx.lifecycle.Observer

class BucketIndexObserver<T>(private val fragment : OptionSelectFragment,
                          private val adapter: CoroutineListAdapter) : Observer<T> {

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
