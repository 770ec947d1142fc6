/*
 * Holds a diary list filled from the list-by-world endpoint. initOrRefresh replaces the list with
 * today's page. getNextDiaries appends the page after the last loaded diary's id, so it relies on
 * an earlier load. Both send the request on the IO dispatcher and publish on the main thread. On
 * any error they log it and return false.
 */
package app.world.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.log.Logger
import app.base.common.data.model.core.convertOrEmpty
import app.core.date.ApiDate
import app.data.diary.Diary
import app.network.response.ApiResult.Failure
import app.network.response.ApiResult.Success
import com.torrerix.and.wq.mod.diary.DiariesWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiariesViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Exposed as read-only and cast back to MutableLiveData for writes; it holds no value until
     * the first successful load.
     */
    val diaries: LiveData<List<Diary>> = MutableLiveData()

    suspend fun initOrRefresh(): Boolean = try {
        withContext(Dispatchers.IO) {
            val response = DiaryApiHolder.api.listDiariesByWorld(
                ApiDate.today(),
                null,
                null
            )
            val type = object : TypeToken<DiariesWrapper>() {}.type
            val res = response.parse<DiariesWrapper>(type, Gson())
            // A Success whose apiDiaries is null leaves the list unchanged; the returned value is
            // then the response's own HTTP success flag.
            if (res is Success) {
                run {
                    val apiDiaries = res.data.apiDiaries
                    if (apiDiaries != null) {
                        val diaries = apiDiaries.convertOrEmpty()
                        // LiveData takes values on the main thread only.
                        withContext(Dispatchers.Main) {
                            (this@DiariesViewModel.diaries as MutableLiveData<List<Diary>>).value = diaries
                        }
                    }
                }
                response.isSuccessful
            } else if (res is Failure) throw res.error
            else throw NoWhenBranchMatchedException()
        }
    } catch (t: Throwable) {
        // Every failure ends here and yields false, including a Failure result rethrown above.
        Logger.logThrowable(t)
        false
    }

    suspend fun getNextDiaries(): Boolean = try {
        withContext(Dispatchers.IO) {
            // The cursor is the last loaded diary's id, or an empty string when nothing has been
            // loaded yet.
            val response = DiaryApiHolder.api.listDiariesByWorld(
                "",
                null,
                diaries.value?.lastOrNull()?.id ?: ""
            )
            val type = object : TypeToken<DiariesWrapper>() {}.type
            val res = response.parse<DiariesWrapper>(type, Gson())
            if (res is Success) {
                run {
                    val apiDiaries = res.data.apiDiaries
                    if (apiDiaries != null) {
                        val diaries = apiDiaries.convertOrEmpty()
                        withContext(Dispatchers.Main) {
                            // A null current value counts as empty. For example, 20 loaded diaries
                            // plus 10 fetched publish a new list of 30.
                            val curList = this@DiariesViewModel.diaries.value ?: emptyList()
                            (this@DiariesViewModel.diaries as MutableLiveData<List<Diary>>).value =
                                curList.toMutableList().apply { addAll(diaries) }.toList()
                        }
                    }
                }
                response.isSuccessful
            } else if (res is Failure) throw res.error
            else throw NoWhenBranchMatchedException()
        }
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }
}
