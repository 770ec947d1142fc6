/*
 * Drops upstream strings arriving within the window after the last passed one; the timestamp lives
 * in a caller-supplied ref shared across collections.
 */
package app.callback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ThrottledFlow(private val upstream: Flow<String>, private val windowMillis: Long, private val lastEmit: Ref.LongRef) : Flow<String> {
    private class ThrottledFlowCollector(private val collector: FlowCollector<String>, private val flow: ThrottledFlow) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val now = System.currentTimeMillis()
            // With a 300 ms window and the last emission at 1000, a value at 1300 is dropped and
            // one at 1301 passes.
            if (now - flow.lastEmit.element > flow.windowMillis) { // only emit once the window since the last emission has passed
                flow.lastEmit.element = now
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ThrottledFlowCollector(collector, this))
    }
}
