package app.media.picker.option

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory

class BucketViewModelFactory(
    fragment: Fragment,
    private val bucketRepository: BucketRepository) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    /**
     * Read at construction, so the fragment must already be attached; requireActivity throws
     * otherwise.
     */
    var application: Application = fragment.requireActivity().application
        private set

}
