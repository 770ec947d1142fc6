/*
 * Passes each emitted bucket list to the adapter's submitList together with the given item
 * callback and coroutine scope.
 */
package app.media.picker.option

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.picker.option.OptionBucket
import app.ui.widget.adapter.BaseRecyclerAdapter
import kotlinx.coroutines.CoroutineScope

class ItemListObserver<T>(
    private val adapter: BaseRecyclerAdapter<OptionBucket>,
    private val diff: DiffUtil.ItemCallback<OptionBucket>,
    private val scope: CoroutineScope
) : Observer<T> {

    override fun onChanged(value : T) {
        // Unchecked cast: a value that is not a List fails here.
        adapter.submitList(value as List<OptionBucket>, diff, scope)
    }
}
