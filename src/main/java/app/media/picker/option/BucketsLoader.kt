/*
 * Builds the bucket LiveData from the repository's cached flow, filtering each emission through
 * the view model and converting the flow with asLiveData.
 */
package app.media.picker.option

import app.picker.option.OptionBucket
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.media.picker.repos.LocalCacheRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class BucketsLoader(
    val viewModel: OptionSelectViewModel<*, *>,
    bucketRepository: LocalCacheRepository<OptionBucket>
) : () -> LiveData<List<OptionBucket>> {
    private val bucketRepository: LocalCacheRepository<OptionBucket> = bucketRepository

    override fun invoke(): LiveData<List<OptionBucket>> {
        // flowOn moves upstream collection, including filterOptions, onto the Default dispatcher,
        // and each call creates a new LiveData.
        return BucketFlowMapper(bucketRepository.cachedFlow, this).flowOn(Dispatchers.Default).asLiveData()
    }
}
