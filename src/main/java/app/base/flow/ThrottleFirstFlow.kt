/*
 * Lets the first upstream value through, then drops values until more than windowDuration
 * milliseconds of wall-clock time have passed since the last emitted value.
 */
package app.base.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(windowDuration: Long) = flow {
    // Because this check sits inside flow, it fails when the flow is collected, not when
    // throttleFirst is called.
    require(windowDuration > 0) { "windowDuration should be positive" }
    var lastEmissionTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        // For example, with a 500 ms window, values at 1000, 1300 and 1600 emit only 1000 and
        // 1600, and a gap of exactly 500 does not emit.
        val mayEmit = currentTime - lastEmissionTime > windowDuration
        if (mayEmit) {
            lastEmissionTime = currentTime
            emit(upstream)
        }
    }
}
