package app.diary

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 初始化所有数据
 *
 */
class InitAllDataCoroutine(private val viewModel: MyWritingsViewModel) {
    /**
     * Both loads start together; a false filter load returns false, but the scope still waits for
     * the refresh.
     */
    suspend fun run()  = coroutineScope {
        val role1 = async { viewModel.getDiaryFiltersForInitialize() }
        val role2 = async { viewModel.initOrRefreshByFilterChanged() }
        val role1Result = role1.await()
        if (!role1Result) {
            return@coroutineScope false
        }
        return@coroutineScope role2.await()
    }
}
