/*
 * Wraps an upstream PagingData flow of ImageData. On collection it maps each page's items to
 * ImageOption through the view model's buildOption and adds each built option to the view model's
 * options list.
 */
package app.media.picker.option

import androidx.paging.PagingData
import androidx.paging.map
import app.data.image.ImageData
import app.picker.option.ImageOption

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OptionPagingFlow(private val upstream: Flow<PagingData<ImageData>>, private val mapper: BucketPagingMapper) :
    Flow<PagingData<ImageOption>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ImageOption>>) {
        // Each collection starts its own upstream collection, so every collector runs its own
        // mapping.
        upstream.collect(MappingCollector(collector, this))
    }


    private class MappingCollector(
        private val downstream: FlowCollector<PagingData<ImageOption>>,
        private val owner: OptionPagingFlow
    ) : FlowCollector<PagingData<ImageData>> {
        override suspend fun emit(value: PagingData<ImageData>) {
            downstream.emit(value.map(MapToOptionItem(owner)))
        }

        private class MapToOptionItem(private val owner: OptionPagingFlow) :
            suspend (ImageData) -> ImageOption {
            override suspend fun invoke(item: ImageData): ImageOption {
                return owner.mapper.viewModel.buildOption(item).also {
                    // Items are mapped as pages load, so options grows in load order until
                    // BucketPagingMapper clears it on a bucket switch.
                    owner.mapper.viewModel.options.add(it)
                }
            }
        }

    }

}
