/*
 * Loads the notepad detail on the IO dispatcher, parses the response into MyNotepadDetail with
 * Gson, and stores the pieces on the view model. A Failure result is rethrown so it reaches the
 * same catch as network errors. That catch logs the error and leaves the stored state untouched.
 */
package app.calendar

import app.base.common.data.model.core.convertOrEmpty
import app.journal.network.NotepadApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.notepad.data.MyNotepadDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailViewModel.requestTheDetailCoroutine() {
    val detail = try {
        withContext(Dispatchers.IO) {
            val response = NotepadApiHolder.notepadApi.fetchDetail()
            val gson = Gson()
            val typeOfT = TypeToken.get(MyNotepadDetail::class.java).type
            when (val result = response.parse<MyNotepadDetail>(typeOfT, gson)) {
                is ApiResult.Success -> result.data
                is ApiResult.Failure -> throw result.error
            }
        }
    } catch (e: Throwable) {
        Logger.logThrowable(e)
        null
    }
    if (detail == null) return

    // The own notepad and the matched list are saved independently, so a null in either leaves its
    // previous value in place.
    detail.myOwnApiNotepad?.convert()?.let { notepadInfo -> saveNotepad(notepadInfo) }

    detail.bindApiNotepads?.convertOrEmpty()?.let { list -> savedStateHandle.set("matched", list) }
}
