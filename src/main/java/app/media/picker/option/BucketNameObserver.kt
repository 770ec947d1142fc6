/*
 * Shows each non-null value, cast to String, as the current bucket name; null leaves the text as
 * it was.
 */
package app.media.picker.option

import androidx.lifecycle.Observer

class BucketNameObserver<T>(private val fragment: OptionSelectFragment<*, *>) : Observer<T> {
    override fun onChanged(value: T) {
        value?.also {
            fragment.binding.curBucketNameTv.text = it as String
        }
    }
}
