/*
 * Creates a PickerBucketViewModel for any requested view model class. It passes the application,
 * the saved-state handle seeded from the fragment's arguments, and the given bucket repository.
 */
package app.media.picker.option

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.media.picker.repos.BucketRepository

class BucketViewModelFactory(
    fragment: Fragment,
    private val bucketRepository: BucketRepository) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    /**
     * requireActivity throws unless the fragment is attached, so build this factory after
     * attachment.
     */
    var application: Application = fragment.requireActivity().application
        private set

    /** The fragment's arguments ("maxCount", "numbered", "gifOption", "gifEnable") are in [handle]. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        PickerBucketViewModel(application, handle, bucketRepository) as T
}
