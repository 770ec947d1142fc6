/*
 * Loads pages of recommended notepads and tracks the match state of the currently shown notepad,
 * making each network call on the IO dispatcher and publishing results through LiveData.
 * nextPageNotepads appends each fetched page to recommendedNotepads and emits only that page as a
 * one-shot SingleEvent. applyMatchCurrent refreshes the match state of the notepad held in
 * currentNotepad, copies it onto the list entries with the same code, then republishes it.
 * turnOffMatchFeature sends one request and reports whether it succeeded. In all three calls, a
 * throwable is passed to Logger.logThrowable and the method returns false instead of throwing.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.base.common.data.model.core.convertOrEmpty
import app.base.flow.SingleEvent
import app.calendar.model.NotepadInfo
import app.journal.network.NotepadApiHolder
import app.network.response.ApiResult
import com.torrerix.and.wq.app.notepad.data.NotepadList
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendedViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Incremented before each request, so the first call to nextPageNotepads asks for page 1.
     */
    var pageNumber = 0
    var loadingMore = false
    var selectedPosition = 0
    /**
     * Once false, nextPageNotepads returns false without any request; an empty page or a failed
     * request sets it false.
     */
    var hasNextPage = true
    val recommendedNotepads = mutableListOf<NotepadInfo>()
    val notepadsLiveData: LiveData<SingleEvent<List<NotepadInfo>>> =
        MutableLiveData()
    val mutableCurrentNotepad = MutableLiveData<NotepadInfo>()

    val currentNotepad: LiveData<NotepadInfo> =
        mutableCurrentNotepad

    suspend fun applyMatchCurrent(): Boolean {
        var result = false
        val currentNotepad = currentNotepad.value
        if (currentNotepad != null) {
            try {
                result = withContext(Dispatchers.IO) {
                    val response = NotepadApiHolder.notepadApi.fetchMatchState(currentNotepad.code)
                    val parsedResponse =
                        response.parse<JsonObject>(TypeToken.get(JsonObject::class.java).type, Gson())
                    when (parsedResponse) {
                        is ApiResult.Success -> {
                            val answer = parsedResponse.data
                            // A missing "request_state" field gives 0.
                            val matchState = answer["request_state"]?.asInt ?: 0
                            currentNotepad.matchState = matchState
                            // Several entries may share the same code, and each one gets the new
                            // state.
                            for (notepadItem in recommendedNotepads) {
                                if (notepadItem.code == currentNotepad.code) {
                                    notepadItem.matchState = matchState
                                }
                            }
                            // The result is the HTTP success flag, independent of the parsed match
                            // state.
                            response.isSuccessful
                        }
                        is ApiResult.Failure -> throw parsedResponse.error
                    }
                }
            } catch (throwable: Throwable) {
                Logger.logThrowable(throwable)
            }
            // Only republish when the notepad is still the current one.
            if (currentNotepad.code == mutableCurrentNotepad.value?.code) {
                // LiveData.setValue must run on the main thread. This step also runs after a
                // failed request, which republishes the unchanged notepad.
                withContext(Dispatchers.Main) {
                    mutableCurrentNotepad.setValue(currentNotepad)
                }
            }
        }
        return result
    }

    suspend fun nextPageNotepads(): Boolean {
        if (!hasNextPage) {
            return false
        }
        loadingMore = true
        pageNumber++
        val notepads = try {
            withContext(Dispatchers.IO) {
                val response = NotepadApiHolder.notepadApi.fetchNotepads(pageNumber)
                val parsedResponse =
                    response.parse<NotepadList>(TypeToken.get(NotepadList::class.java).type, Gson())
                when (parsedResponse) {
                    is ApiResult.Success -> {
                        val responseBody = parsedResponse.data
                        responseBody.apiNotepads?.convertOrEmpty()
                    }
                    is ApiResult.Failure -> throw parsedResponse.error
                }
            }
        } catch (throwable: Throwable) {
            Logger.logThrowable(throwable)
            null
        }
        // Null means the request or parsing failed, or apiNotepads was null, since the safe call
        // skips convertOrEmpty. For example, a failure on page 3 leaves pageNumber at 3 and stops
        // paging.
        if (notepads == null) {
            hasNextPage = false
            return false
        }
        if (notepads.isEmpty()) {
            hasNextPage = false
        } else {
            recommendedNotepads.addAll(notepads)
        }
        (notepadsLiveData as MutableLiveData).setValue(SingleEvent(notepads))
        loadingMore = false
        return true
    }

    suspend fun turnOffMatchFeature(): Boolean {
        var result = false
        try {
            // Sends 0 as the feature value. Any exception from the call or from validate() is
            // caught below and leaves result false.
            val response = withContext(Dispatchers.IO) {
                NotepadApiHolder.notepadApi.setMatchFeature(0)
            }
            response.validate()
            result = response.isSuccessful
        } catch (throwable: Throwable) {
            Logger.logThrowable(throwable)
        }
        return result
    }
}
