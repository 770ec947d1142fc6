/*
 * Keeps the collected diaries as one growing list. refresh replaces it with page 1, and loadMore
 * appends the page after the last one that held items. Requests run on IO, and the list and
 * counter change afterwards on the calling thread, which must be the main one.
 */
package app.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.common.data.model.core.convertOrEmpty
import app.data.diary.Diary
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.mod.diary.DiariesWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The diaries I collected, page by page. */
class MyFavoriteViewModel : ViewModel() {
    val diaries: LiveData<List<Diary>> = MutableLiveData()

    private var page = 0

    /** Loads the first page in place of the list; false when the request failed. */
    suspend fun refresh() = load(1)

    /** Appends the next page; false when the request failed. */
    suspend fun loadMore() = load(page + 1)

    private suspend fun load(pageToLoad: Int): Boolean = try {
        val response = withContext(Dispatchers.IO) { ApiHolder.getApi().listCollectedDiaries(pageToLoad) }
        when (val result = response.parse<DiariesWrapper>(TypeToken.get(DiariesWrapper::class.java).type, Gson())) {
            is ApiResult.Success -> {
                val loaded = result.data.apiDiaries.convertOrEmpty()
                val before = if (pageToLoad == 1) emptyList() else diaries.value.orEmpty()
                (diaries as MutableLiveData).value = before + loaded
                // An empty page leaves page at the last page that held items, so the next loadMore
                // asks for the same page again: after page 3, an empty page 4 keeps page at 3 and
                // the next call asks for 4 again.
                page = if (loaded.isEmpty()) pageToLoad - 1 else pageToLoad
                true
            }
            is ApiResult.Failure -> throw result.error
        }
    } catch (e: Throwable) {
        Logger.error(e, "page %d of my favorites not loaded", pageToLoad)
        false
    }
}
