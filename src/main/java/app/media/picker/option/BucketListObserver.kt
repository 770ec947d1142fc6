/*
 * Whenever a new bucket list arrives, it resets the selection to the first bucket by calling the
 * view model's setBucketIndex(0).
 */
package app.media.picker.option

import app.picker.option.OptionBucket
import androidx.lifecycle.Observer

class BucketListObserver(
    private val viewModel: OptionSelectViewModel<*, *>,
) : Observer<List<OptionBucket>> {
    override fun onChanged(list: List<OptionBucket>) {
        viewModel.setBucketIndex(0)
    }
}
