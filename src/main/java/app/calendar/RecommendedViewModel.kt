package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.base.OneTimeBox
import com.torrerix.and.wq.app.notepad.api.get
import com.torrerix.and.wq.app.notepad.data.NotepadList
import com.torrerix.and.wq.app.notepad.model.Notepad
import com.torrerix.and.wq.network.http.ApiResult
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendedViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    var pageNumber = 0
    var loadingMore = false
    var pendingRequests = 0
    var hasNextPage = true
    val recommendedNotepads = mutableListOf<Notepad>()
    val notepadsLiveData: LiveData<OneTimeBox<List<Notepad>>> =
        MutableLiveData()
    private val _currentNotepadLiveData = MutableLiveData<Notepad>()

    val currentNotepad: LiveData<Notepad> =
        _currentNotepadLiveData

    suspend fun applyMatchCurrent(): Boolean {
        var result = false
        val currentNotepad = currentNotepad.value
        if (currentNotepad != null) {
            try {
                result = withContext(Dispatchers.IO) {
                    val response = get().fetchMatchState(currentNotepad.id)
                    val parsedResponse =
                        response.parse(TypeToken.get(JsonObject::class.java).type, Gson())
                    when (parsedResponse) {
                        is ApiResult.ApiSuccess -> {
                            val notepad = parsedResponse.value
                            // A missing "request_state" field is treated as match state 0.
                            val matchState = notepad["request_state"]?.asInt ?: 0
                            currentNotepad.matchState = matchState
                            // The list may hold a separate object with the same id, so every
                            // matching entry gets the new state.
                            for (notepadItem in recommendedNotepads) {
                                if (notepadItem.id == currentNotepad.id) {
                                    notepadItem.matchState = matchState
                                }
                            }
                            // The result is the HTTP success flag, read after the body has already
                            // parsed.
                            response.isSuccessful()
                        }
                        is ApiResult.ApiFailure -> throw parsedResponse.throwable
                    }
                }
            } catch (throwable: Throwable) {
                // On failure the result stays false, but the notepad below is still republished
                // unchanged.
                Logger.logThrowable(throwable)
            }
            // Only republish when the notepad is still the current one.
            if (currentNotepad.id == _currentNotepadLiveData.value?.id) {
                withContext(Dispatchers.Main) {
                    _currentNotepadLiveData.setValue(currentNotepad)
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
        // The page number rises before the fetch, so the first call asks for page 1.
        pageNumber++
        val notepads = try {
            withContext(Dispatchers.IO) {
                val response = get().fetchNotepads(pageNumber)
                val parsedResponse =
                    response.parse(TypeToken.get(NotepadList::class.java).type, Gson())
                when (parsedResponse) {
                    is ApiResult.ApiSuccess -> {
                        val responseBody = parsedResponse.value
                        responseBody.apiNotepads?.toNotepadInfos()
                    }
                    is ApiResult.ApiFailure -> throw parsedResponse.throwable
                }
            }
        } catch (throwable: Throwable) {
            Logger.logThrowable(throwable)
            null
        }
        // A failed request or a missing notepad list ends paging and publishes nothing.
        if (notepads == null) {
            hasNextPage = false
            return false
        }
        // An empty page ends paging but is still published, so observers learn there is no more.
        if (notepads.isEmpty()) {
            hasNextPage = false
        } else {
            recommendedNotepads.addAll(notepads)
        }
        (notepadsLiveData as MutableLiveData).setValue(OneTimeBox(notepads))
        loadingMore = false
        return true
    }

    suspend fun turnOffMatchFeature(): Boolean {
        var result = false
        try {
            val response = withContext(Dispatchers.IO) {
                get().setMatchFeature(0)
            }
            response.close()
            result = response.isSuccessful()
        } catch (throwable: Throwable) {
            Logger.logThrowable(throwable)
        }
        return result
    }
}
