/*
 * Wraps a stream of Unit ticks as a flow of keyboard heights and hands each tick to a
 * KeyboardHeightCollector. Nothing runs until it is collected, and every collection starts a new
 * upstream collection that reads and updates the same provider's baseline.
 */
package app.base.flow

import com.torrerix.and.wq.app.base.SoftInputKeyboard
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyboardHeightFlow(
    private val upstream: Flow<Unit>,
    val provider: SoftInputKeyboard.HeightProvider
) : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(KeyboardHeightCollector(collector, this))
    }
}
