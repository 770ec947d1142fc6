/*
 * Loads filters and diaries concurrently and returns true only when both loaders return true.
 */
package app.diary

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 初始化所有数据
 *
 */
class InitAllDataCoroutine(private val viewModel: MyWritingsViewModel) {
    suspend fun run()  = coroutineScope {
        val filtersLoad = async { viewModel.getDiaryFiltersForInitialize() }
        val diariesLoad = async { viewModel.initOrRefreshByFilterChanged() }
        // A filter failure returns false at once, but coroutineScope still waits for the diary
        // load to finish.
        if (!filtersLoad.await()) {
            return@coroutineScope false
        }
        return@coroutineScope diariesLoad.await()
    }
}
