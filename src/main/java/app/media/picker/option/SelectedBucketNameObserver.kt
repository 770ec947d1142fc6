/*
 * Pushes the name of the bucket at the new index into the mediator, or null when the buckets are
 * not loaded or the index is out of range.
 */
package app.media.picker.option

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SelectedBucketNameObserver(
    private val currentBucketNameMediatorLiveData: MediatorLiveData<String?>,
    private val viewModel: OptionSelectViewModel<*, *>,
) : Observer<Int> {
    override fun onChanged(index: Int) {
        val name = viewModel.buckets.value?.getOrNull(index)?.name
        currentBucketNameMediatorLiveData.value = name
    }
}
