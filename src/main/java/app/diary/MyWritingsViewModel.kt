/*
 * Holds the state of a screen that lists the user's own diaries under a chosen filter, and fetches
 * filters and diary pages from the API on the IO dispatcher. The filter list and the checked index
 * are combined into checkedDiaFilter. Its journalId picks the list for every diary request, and
 * searchKeyword is sent with it as the month. initOrRefreshByFilterChanged replaces the diaries,
 * while the next and previous loaders append or prepend a page relative to the last or first
 * loaded id. Each loader logs any thrown error and returns false; otherwise it returns the
 * response's isSuccessful flag, and it publishes results with postValue.
 */
package app.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.base.common.data.model.core.convertOrEmpty
import app.data.diary.Diary
import app.log.Logger
import app.network.response.ApiResult

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.self.DiaFiltersWrapper
import com.torrerix.and.wq.mod.diary.DiariesWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyWritingsViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * 已选中的筛选条项的索引
     */
    val checkedDiaFilterIndex = MutableLiveData<Int>(0)

    /**
     * 游记列表，每当 [initOrRefreshByFilterChanged] 时，将重新请求获取并重新初始化
     */
    val diaries: LiveData<List<Diary>> = MutableLiveData()
    /**
     * 所有可用筛选器
     */
    val diaFilters: LiveData<List<DiaFilter>> = MutableLiveData()

    /**
     * Used as the filter list when the server returns an empty one. It must be assigned before
     * getDiaryFiltersForInitialize runs, or reading it throws, which that method catches and
     * reports as false.
     */
    lateinit var defaultDiaFilters: List<DiaFilter>

    /**
     * 由 [diaFilters] 及 [checkedDiaFilterIndex] 派生的已选中筛选条件，供外部使用
     */
    val checkedDiaFilter: LiveData<DiaFilter?>

    init {
        // Recomputed whenever either source changes. MediatorLiveData only observes its sources
        // while it has an active observer, so checkedDiaFilter.value is current only while
        // something observes it.
        val combined = MediatorLiveData<DiaFilter?>()
        combined.addSource(diaFilters) {
            combined.value = resolveCheckedDiaFilter(this)
        }
        combined.addSource(checkedDiaFilterIndex) {
            combined.value = resolveCheckedDiaFilter(this)
        }
        checkedDiaFilter = combined
    }


    companion object {
        private fun resolveCheckedDiaFilter(vm: MyWritingsViewModel): DiaFilter? {
            val filters = vm.diaFilters.value
            // A missing index counts as 0. With three filters and index 5, getOrNull gives null
            // instead of throwing.
            val index = vm.checkedDiaFilterIndex.value ?: 0

            // 筛选器未加载或索引越界时返回 null
            return filters?.getOrNull(index)
        }
    }

    /**
     * Gives an empty id when no filter is checked or the filters have not loaded yet.
     */
    fun getCheckedFilterId() = checkedDiaFilter.value?.journalId ?: ""

    /**
     * Sent as the month parameter on every diary request, and reset to empty by checkDiaFilter.
     */
    var searchKeyword: String = ""

    /** Loads the filters and the diaries of the checked one together. */
    suspend fun initAllData() = InitAllDataCoroutine(this).run()

    /** Checks [filter], drops the month keyword and reloads the diaries. */
    suspend fun checkDiaFilter(filter: DiaFilter): Boolean {
        // This uses setValue, so the method must be called on the main thread. A filter not in the
        // list gives index -1, which resolves to null and an empty filter id. With no loaded
        // filters the index becomes 0.
        checkedDiaFilterIndex.value = diaFilters.value?.indexOf(filter) ?: 0
        searchKeyword = ""
        return initOrRefreshByFilterChanged()
    }

    /**
     * 该方法负责获取 [diaFilters] 的值
     */
    suspend fun getDiaryFiltersForInitialize(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                val response = ApiHolder.getApi().listFilters()
                when (val apiResult = response.parse<DiaFiltersWrapper>(TypeToken.get(DiaFiltersWrapper::class.java).type, Gson())) {
                    is ApiResult.Success -> {
                        val body = apiResult.data
                        if (body.apiDiaFilters != null) {
                            // An empty converted list falls back to defaultDiaFilters. A null
                            // apiDiaFilters leaves the current filters untouched, yet the method
                            // still returns the HTTP success flag.
                            val diaFilters = body.apiDiaFilters.convertOrEmpty()
                            (this@MyWritingsViewModel.diaFilters as MutableLiveData<List<DiaFilter>>).postValue(diaFilters.ifEmpty { defaultDiaFilters })
                        }
                        // A Failure result rethrows its error, so the catch below logs it and
                        // returns false.
                        return@withContext response.isSuccessful
                    }
                    is ApiResult.Failure -> throw apiResult.error
                }

            }

        } catch (t: Throwable) {
            Logger.logThrowable(t)
            return false
        }
    }

    suspend fun getNextDiariesInCurrentFilter(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                val listId = getCheckedFilterId()
                // The id of the last loaded diary is sent as last_diary_code, so the page is appended at the
                // end. With no diaries loaded, an empty id is sent.
                val lastDiaryId = this@MyWritingsViewModel.diaries.value?.lastOrNull()?.id ?: ""
                val response = ApiHolder.getApi().listDiariesBySelf(journal_code = listId, last_diary_code = lastDiaryId, month = searchKeyword)

                when (val apiResult = response.parse<DiariesWrapper>(TypeToken.get(DiariesWrapper::class.java).type, Gson())) {
                    is ApiResult.Success -> {
                        val body = apiResult.data
                        if (body.apiDiaries != null) {
                            // The page is merged with the list read at this moment. postValue
                            // applies it later on the main thread, so diaries.value may not show
                            // the page yet when this method returns.
                            val diaries = body.apiDiaries.convertOrEmpty()
                            (this@MyWritingsViewModel.diaries as MutableLiveData<List<Diary>>).postValue((this@MyWritingsViewModel.diaries.value ?: emptyList()).toMutableList().apply {
                                // Example: loaded [a, b] and page [c, d] give [a, b, c, d].
                                this.addAll(diaries)
                            }.toList())
                        }
                        return@withContext response.isSuccessful
                    }
                    is ApiResult.Failure -> throw apiResult.error
                }
            }
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            return false
        }
    }

    suspend fun getPrevDiariesInCurrentFilter(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                // Uses the same filter id as the other loaders, so paging stays within the
                // currently checked filter.
                val listId = getCheckedFilterId()
                // The id of the first loaded diary is sent as first_diary_code. The results are inserted at
                // index 0, keeping their response order ahead of the old items.
                val firstDiaryId = this@MyWritingsViewModel.diaries.value?.firstOrNull()?.id ?: ""
                val response = ApiHolder.getApi().listDiariesBySelf(journal_code = listId, first_diary_code = firstDiaryId, month = searchKeyword)
                when (val apiResult = response.parse<DiariesWrapper>(TypeToken.get(DiariesWrapper::class.java).type, Gson())) {
                    is ApiResult.Success -> {
                        val body = apiResult.data
                        if (body.apiDiaries != null) {
                            val diaries = body.apiDiaries.convertOrEmpty()
                            (this@MyWritingsViewModel.diaries as MutableLiveData<List<Diary>>).postValue((this@MyWritingsViewModel.diaries.value ?: emptyList()).toMutableList().apply {
                                // Example: loaded [c, d] and page [a, b] give [a, b, c, d].
                                this.addAll(0, diaries)
                            }.toList())
                        }
                        return@withContext response.isSuccessful
                    }
                    is ApiResult.Failure -> throw apiResult.error
                }
            }
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            return false
        }
    }

    suspend fun initOrRefreshByFilterChanged(): Boolean {
        try {
            return withContext(Dispatchers.IO) {
                val listId = getCheckedFilterId()
                // Neither first_diary_code nor last_diary_code is passed, so this request is not
                // anchored to any loaded diary.
                val response = ApiHolder.getApi().listDiariesBySelf(journal_code = listId, month = searchKeyword)

                when (val apiResult = response.parse<DiariesWrapper>(TypeToken.get(DiariesWrapper::class.java).type, Gson())) {
                    is ApiResult.Success -> {
                        val body = apiResult.data
                        if (body.apiDiaries != null) {
                            // The page replaces the whole list instead of merging, so earlier
                            // pages are discarded. A null apiDiaries keeps the old list while
                            // still returning the success flag.
                            val diaries = body.apiDiaries.convertOrEmpty()
                            (this@MyWritingsViewModel.diaries as MutableLiveData<List<Diary>>).postValue(diaries)
                        }
                        return@withContext response.isSuccessful
                    }
                    is ApiResult.Failure -> throw apiResult.error
                }
            }
        } catch (t: Throwable) {
            // Any error, including a failed parse rethrown above, ends here and is reported to the
            // caller as false.
            Logger.logThrowable(t)
            return false
        }
    }


}
