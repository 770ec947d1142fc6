package app.world.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.log.Logger
import com.torrerix.and.wq.mod.date.DiaryDate
import com.torrerix.and.wq.mod.diary.DiariesWrapper
import com.torrerix.and.wq.mod.diary.Diary
import com.torrerix.and.wq.mod.diary.toDiaries
import com.torrerix.and.wq.net.api.ApiResult.ApiFailure
import com.torrerix.and.wq.net.api.ApiResult.ApiSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiariesViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val diaries: LiveData<List<Diary>> = MutableLiveData()

    /**
     * Loads today's first page and replaces the list. Any failure is logged and yields false
     * instead of throwing.
     */
    suspend fun initOrRefresh(): Boolean = try {
        withContext(Dispatchers.IO) {
            val call = DiaryApiHolder.api.listDiariesByWorld(
                DiaryDate.today(),
                null,
                null
            )
            val type = object : TypeToken<DiariesWrapper>() {}.type
            val res = call.parseResult<DiariesWrapper>(type, Gson())
            if (res is ApiSuccess) {
                run {
                    val apiDiaries = res.data.apiDiaries
                    // A null list keeps the current diaries, yet the call may still report
                    // success.
                    if (apiDiaries != null) {
                        val diaries = apiDiaries.toDiaries()
                        (this@DiariesViewModel.diaries as MutableLiveData<List<Diary>>).value = diaries
                    }
                }
                // The result is the call's own success flag, not whether any diaries arrived.
                call.isSuccess()
            } else if (res is ApiFailure) throw res.throwable
            else throw NoWhenBranchMatchedException()
        }
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }

    /**
     * Requests the page after the last shown diary. With no diaries loaded, it sends an empty
     * code.
     */
    suspend fun getNextDiaries(): Boolean = try {
        withContext(Dispatchers.IO) {
            val call = DiaryApiHolder.api.listDiariesByWorld(
                "",
                null,
                diaries.value?.lastOrNull()?.diaryCode ?: ""
            )
            val type = object : TypeToken<DiariesWrapper>() {}.type
            val res = call.parseResult<DiariesWrapper>(type, Gson())
            if (res is ApiSuccess) {
                run {
                    val apiDiaries = res.data.apiDiaries
                    if (apiDiaries != null) {
                        val diaries = apiDiaries.toDiaries()
                        // The page is appended to a new list, not the current one, so observers
                        // receive a distinct value.
                        val curList = this@DiariesViewModel.diaries.value ?: emptyList()
                        (this@DiariesViewModel.diaries as MutableLiveData<List<Diary>>).value =
                            curList.toMutableList().apply { addAll(diaries) }.toList()
                    }
                }
                call.isSuccess()
            } else if (res is ApiFailure) throw res.throwable
            else throw NoWhenBranchMatchedException()
        }
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }
}
