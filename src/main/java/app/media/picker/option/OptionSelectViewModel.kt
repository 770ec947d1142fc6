/*
 * Holds the picker state: the selection limit, the option and selection lists, and the bucket list
 * filtered by subclasses through filterOptions. The bucket index lives in SavedStateHandle, so
 * setBucketIndex writes it and curBucketIndex observes it. currentBucketName combines the bucket
 * list with that index.
 */
package app.media.picker.option

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.flow.SingleEvent
import app.media.picker.repos.LocalCacheRepository
import app.picker.option.OptionBucket
import app.picker.option.SelectableOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

abstract class OptionSelectViewModel<IT : Parcelable, OP : SelectableOption<IT>>(
    application: Application,
    private val savedState: SavedStateHandle,
    bucketRepository: LocalCacheRepository<OptionBucket>
) :
    AndroidViewModel(application) {
    /**
     * A missing, zero or negative saved value falls back to 1, so -3 gives 1; it is read once, on
     * first access.
     */
    val maxCount: Int by lazy {
        savedState.get<Int>("maxCount")?.takeIf {
            it > 0
        } ?: 1
    }
    val maxCountMessage = lazy(MaxCountMessageProvider(application))
    /** Why an option can not be chosen, shown once in a Snackbar. */
    val message = MutableLiveData<String?>()

    /**
     * Holds the index replaced by the last real change, and is null until a second index has been
     * set.
     */
    var lastBucketIndex: Int? = null

    val bucketNameLiveData: LiveData<SingleEvent<String?>> = message.map(BucketNameMapper()::apply)

    // Polls the selection size every 500 ms while observed and emits it when it changed.
    val selectedCount: LiveData<Int> = liveData(context = Dispatchers.Default, timeoutInMs = 5000L) {
        while (true) {
            // latestValue is null before the first emission, so the first pass always emits, even
            // a size of 0.
            if (latestValue == null || latestValue != selectedOptions.size) {
                emit(selectedOptions.size)
            }
            delay(500)
        }
    }

    /**
     * Created on first access, and it calls filterOptions, so the subclass must be fully
     * initialized by then.
     */
    val buckets: LiveData<List<OptionBucket>> by lazy(BucketsLoader(this, bucketRepository))
    val curBucketIndex: LiveData<Int> by lazy { savedState.getLiveData("curBucketIndex") }
    val currentBucketName: LiveData<String?> by lazy {
        MediatorLiveData<String?>().also { data ->
            data.addSource(buckets, BucketListObserver(this))
            // A new bucket list resets the index to 0, and the resulting index change then looks
            // up the name in buckets.value.
            data.addSource(curBucketIndex, SelectedBucketNameObserver(data, this))
        }.distinctUntilChanged()
    }

    val options: MutableList<OP> = mutableListOf()
    val selectedOptions: MutableList<IT> = mutableListOf()

    abstract fun filterOptions(options: List<OptionBucket>): List<OptionBucket>
    fun setBucketIndex(index: Int) {
        val oldBucketIndex = curBucketIndex.value
        // Repeating the current index is ignored, so lastBucketIndex keeps the real previous
        // bucket: setting 2 and then 2 again leaves it unchanged.
        if (oldBucketIndex == null || index != oldBucketIndex) {
            lastBucketIndex = curBucketIndex.value
            savedState["curBucketIndex"] = index
        }
    }
}
