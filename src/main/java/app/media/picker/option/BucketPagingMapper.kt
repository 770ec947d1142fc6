/*
 * Maps a bucket index to a LiveData of ImageOption pages. It clears the loaded options and points
 * the image repository's selection at that bucket. It then reuses or creates a Pager keyed by the
 * bucket's hash, and wraps the cached flow so each ImageData becomes an ImageOption on the Default
 * dispatcher.
 */
package app.media.picker.option

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.log.Logger
import app.picker.option.ImageOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class BucketPagingMapper(val viewModel: PickerBucketViewModel) :
    Function<Int, LiveData<PagingData<ImageOption>>> {

    override fun apply(bucketIndex: Int): LiveData<PagingData<ImageOption>> {
        /// 切换资源组先清空之前的数据
        viewModel.options.clear()
        val bucket = viewModel.buckets.value?.getOrNull(bucketIndex)
        val repository = viewModel.imageRepository
        // The all-buckets hash and an out-of-range index both give a null name, which means no
        // bucket filter.
        val bucketName = if (bucket?.hash == viewModel.allBucketHash ||
            bucket == null
        ) {
            null
        } else {
            bucket.name
        }
        if (repository.bucketColumn == null) {
            Logger.warn("Have not override to set bucketColumn property yet!!")
        } else if (bucketName != repository.selectionArg) {
            val selection = if (bucketName.isNullOrBlank()) {
                null
            } else {
                "${repository.bucketColumn}=?"
            }
            repository.bucketSelection = selection
            repository.selectionArg = bucketName
        }

        /// One Pager per bucket key, reused on later switches.
        val pagingFlow = viewModel.pagedListsByKey.getOrPut(bucket?.hash) {
            Pager(
                PagingConfig(pageSize = 120, prefetchDistance = 240),
                null,
                ImagePagingSourceFactory(viewModel)
            )
        }.flow.cachedIn(viewModel.viewModelScope)
        return OptionPagingFlow(pagingFlow, this).flowOn(Dispatchers.Default).asLiveData()

    }
}
