/*
 * Wraps a bucket flow so that every collection subscribes to the source through a
 * BucketFlowCollector, which filters each emitted list via the loader's view model.
 */
package app.media.picker.option

import app.picker.option.OptionBucket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BucketFlowMapper(
    private val source: Flow<List<OptionBucket>>,
    val bucketsLoader: BucketsLoader,
) : Flow<List<OptionBucket>> {
    override suspend fun collect(collector: FlowCollector<List<OptionBucket>>) {
        source.collect(BucketFlowCollector(collector, this))
    }
}
