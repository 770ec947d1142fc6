/*
 * Pages through the diaries of one notepad. commonRequest fetches the current page on the IO
 * dispatcher and parses it with Gson. On the main thread, a first request replaces the list and
 * refreshes the notepad stored in SavedStateHandle, while later requests append to the list.
 * Results reach observers through diaries and notepadBox wrapped in SingleEvent. The page counter
 * is shared across calls, so first and follow-up requests must not overlap.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.base.common.data.model.core.convertOrEmpty
import app.base.flow.SingleEvent
import app.calendar.model.NotepadInfo
import app.data.diary.Diary
import app.journal.network.NotepadApiHolder
import app.network.response.ApiResult
import app.log.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.notepad.data.NotepadDiaries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OthersDiariesViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Read once on first access; a missing argument yields an empty id that is still sent to the
     * API.
     */
    val notepadId: String by lazy {
        savedStateHandle.get<String>("notepadId") ?: ""
    }
    /**
     * Next page to request; a first request resets it to 1 and it is bumped after each non-empty
     * response.
     */
    private var page = 1

    private val mutableDiaries = MutableLiveData<SingleEvent<List<Diary>>>()
    val diaries: LiveData<SingleEvent<List<Diary>>> = mutableDiaries

    /**
     * Reads the wrapped content directly, returning an empty list before any data arrives.
     */
    fun getDiaries(): List<Diary> {
        return diaries.value?.content ?: emptyList()
    }

    /**
     * Backed by SavedStateHandle, so writing the "notepad" key in commonRequest updates this
     * LiveData and, through it, notepadBox.
     */
    private val notepad = savedStateHandle.getLiveData<NotepadInfo>("notepad")
    val notepadBox = notepad.map {
        SingleEvent(it)
    }

    var isFirstLoad = true

    /**
     * @param type 请求类型
     *  1首次请求
     *  0或其他后续请求
     *
     * @return true是还有下一页数据
     */
    suspend fun commonRequest(type: Int): Boolean {
        return try {
            if (type == 1) {
                //开始首次请求时，初始现page
                page = 1
            }
            val response = withContext(Dispatchers.IO) {
                NotepadApiHolder.notepadApi.fetchOthersDiaries(notepadId, page)
            }
            val gson = Gson()
            val typeOfT = TypeToken.get(NotepadDiaries::class.java).type
            val notepadDiaries = when (val result = response.parse<NotepadDiaries>(typeOfT, gson)) {
                is ApiResult.Success -> result.data
                is ApiResult.Failure -> throw result.error
            }
            //切到主线程更新ui
            withContext(Dispatchers.Main) {
                if (type == 1) {
                    notepadDiaries.apiNotepad?.convert()?.let {
                        //更新笔记信息
                        savedStateHandle["notepad"] = it
                    }
                    //更新日记数据
                    notepadDiaries.apiDiaries?.let {
                        //首次请求的数据，在这里更新
                        mutableDiaries.value = SingleEvent(it.convertOrEmpty())
                    }
                } else {
                    //构建新的数据集，触发更新ui
                    val addItems = notepadDiaries.apiDiaries?.convertOrEmpty()
                    // An empty or missing follow-up page leaves the list untouched and emits
                    // nothing.
                    if (addItems.isNullOrEmpty()) return@withContext
                    //后续分页数据的新增
                    val concatDataList = this@OthersDiariesViewModel.getDiaries().toMutableList()
                    concatDataList.addAll(addItems)
                    mutableDiaries.value = SingleEvent(concatDataList.toList())
                }
            }
            // page advances only after a successful parse that brought diaries, so a failed load asks
            // for the same page again.
            val hasNextPage = !notepadDiaries.apiDiaries.isNullOrEmpty()
            if (hasNextPage) {
                page++
            }
            hasNextPage
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            //此处打印异常，表达一个 warning 的味道.
            false
        }
    }
}
