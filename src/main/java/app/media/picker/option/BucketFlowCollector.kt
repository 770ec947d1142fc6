/*
 * Passes each bucket list from the upstream flow through the view model's filterOptions and emits
 * only the filtered list downstream.
 */
package app.media.picker.option

import app.picker.option.OptionBucket
import kotlinx.coroutines.flow.FlowCollector

class BucketFlowCollector(
    private val collector: FlowCollector<List<OptionBucket>>,
    private val bucketFlowMapper: BucketFlowMapper,
) : FlowCollector<List<OptionBucket>> {
    override suspend fun emit(value: List<OptionBucket>) {
        collector.emit(bucketFlowMapper.bucketsLoader.viewModel.filterOptions(value))
    }
}
