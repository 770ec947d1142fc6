package app.media.picker.option

import androidx.lifecycle.Observer

class ItemListObserver<T>(private val adapter: CoroutineListAdapter) : Observer<T> {

    override fun onChanged(value : T) {
        // The observed value must be a List, or the cast throws.
        adapter.submitList(value as List<*>)
    }
}
