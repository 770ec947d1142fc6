package app.base.flow

import app.log.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] until it succeeds once and hands out that result from then on. A failed run gives
 * [fallback]'s value instead and is tried again on the next call.
 */
class CacheOnSuccess<T : Any>(
    private val fallback: () -> T,
    private val block: suspend () -> T
) {
    private val mutex = Mutex()
    private var cached: T? = null

    suspend fun safeAwait(): T = mutex.withLock {
        cached ?: try {
            block().also { cached = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logThrowable(e)
            fallback()
        }
    }
}
