/*
 * Loads diary entries and a notepad record through the fetchDiaries call of NotepadApiHolder,
 * either for all entries or for one date held in SavedStateHandle. refreshNotepadAndDiaries starts
 * again at page 1, replaces the diary list and saves the notepad. nextPageDiaries then appends
 * each following page. refreshNotepadOnly reloads page 1 just to update the notepad. Each method
 * fetches and parses on the IO dispatcher, switches to Main to write LiveData or saved state, and
 * returns false after logging any thrown error.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.common.data.model.core.convertOrEmpty
import app.calendar.model.NotepadInfo
import app.core.date.ApiDate
import app.data.diary.Diary
import app.journal.network.NotepadApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.notepad.data.NotepadDiaries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MergedDiariesViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // 2 while a date is set, otherwise 1
    private var queryType = 1
    /**
     * Last page loaded successfully; it starts at 1, so the first nextPageDiaries call asks for
     * page 2.
     */
    private var pageNumber = 1

    private val mutableDiaries = MutableLiveData<List<Diary>>()
    val diaries: LiveData<List<Diary>> = mutableDiaries

    /**
     * Kept in saved state under "ccDateStr"; the setter also derives queryType, with null or blank
     * giving 1.
     */
    var dateStr: String?
        get() = savedStateHandle.get<String>("ccDateStr")
        set(value) {
            savedStateHandle.set("ccDateStr", value)
            queryType = if (value.isNullOrBlank()) {
                1
            } else {
                2
            }
        }

    suspend fun nextPageDiaries(): Boolean {
        return runCatching {
            val response = withContext(Dispatchers.IO) {
                // A blank date forces the all-entries query, so a date query is never sent without
                // a date.
                if (dateStr.isNullOrBlank()) {
                    queryType = 1
                }
                val apiDate = ApiDate.toApiDate(dateStr)
                // After a refresh pageNumber is 1, so this asks for page 2; a success moves
                // pageNumber to 2 and the next call asks for 3.
                val result = NotepadApiHolder.notepadApi
                    .fetchDiaries(queryType, pageNumber + 1, apiDate)
                result
                    .parse<NotepadDiaries>(object : TypeToken<NotepadDiaries>() {}.type, Gson())
                    .let {
                        when (it) {
                            is ApiResult.Success -> {
                                // The page counts as read only once it has arrived, so a failed
                                // one is asked for again.
                                pageNumber++
                                it.data
                            }
                            is ApiResult.Failure -> {
                                // runCatching below catches this, logs it and returns false,
                                // leaving pageNumber unchanged.
                                throw it.error
                            }
                        }
                    }
                    .apiDiaries
                    ?.let { apiDiaries ->
                        val newDiaries = apiDiaries.convertOrEmpty()
                        withContext(Dispatchers.Main) {
                            // Copies the current list so LiveData receives a new instance; with
                            // nothing loaded yet it starts empty, so 20 existing entries plus 20
                            // new ones give 40.
                            val merged = mutableDiaries.value?.toMutableList() ?: ArrayList()
                            merged.addAll(newDiaries)
                            mutableDiaries.value = merged.toList()
                        }
                    }
                result
            }
            // Reports the raw response's isSuccessful; a page without apiDiaries still counts as
            // read and leaves the list unchanged.
            response.isSuccessful
        }.getOrElse {
            Logger.logThrowable(it)
            false
        }
    }

    /**
     * Observes the same "notepad" key that both refresh methods write.
     */
    val notepadLiveData by lazy {
        savedStateHandle.getLiveData<NotepadInfo>("notepad")
    }
    val notepad: NotepadInfo
        get() = savedStateHandle.get<NotepadInfo>("notepad") ?: NotepadInfo.EMPTY
    val isDateQuery get() = queryType == 2
    val calendar: Calendar
        get() {
            val date = runCatching {
                // A null dateStr throws here, and text that doesn't match dateFormat also fails;
                // both fall back to the current time.
                dateFormat.parse(dateStr!!) ?: Date()
            }.getOrElse {
                Logger.logThrowable(it)
                Date()
            }
            return Calendar.getInstance().apply { time = date }
        }
    /**
     * The pattern is fixed, but the default locale is read when this is first used.
     */
    val dateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    }

    suspend fun refreshNotepadAndDiaries(): Boolean {
        return runCatching {
            val response = withContext(Dispatchers.IO) {
                // Resets paging so that later nextPageDiaries calls carry on from page 2.
                pageNumber = 1
                val apiDate = ApiDate.toApiDate(dateStr)
                val result = NotepadApiHolder.notepadApi
                    .fetchDiaries(queryType, pageNumber, apiDate)
                result
                    .parse<NotepadDiaries>(object : TypeToken<NotepadDiaries>() {}.type, Gson())
                    .let {
                        when (it) {
                            is ApiResult.Success -> it.data
                            is ApiResult.Failure -> throw it.error
                        }
                    }
                    .also {
                        // A missing notepad leaves the previously saved one in place.
                        it.apiNotepad?.convert()?.let { notepadInfo ->
                            withContext(Dispatchers.Main) {
                                savedStateHandle.set("notepad", notepadInfo)
                            }
                        }
                        it.apiDiaries?.let { apiDiaries ->
                            val newDiaries = apiDiaries.convertOrEmpty()
                            withContext(Dispatchers.Main) {
                                // Replaces the whole list instead of appending, dropping any pages
                                // loaded earlier.
                                mutableDiaries.value = newDiaries
                            }
                        }
                    }
                result
            }
            response.isSuccessful
        }.getOrElse {
            Logger.logThrowable(it)
            false
        }
    }

    suspend fun refreshNotepadOnly(): Boolean {
        return runCatching {
            val response = withContext(Dispatchers.IO) {
                val apiDate = ApiDate.toApiDate(dateStr)
                val result = NotepadApiHolder.notepadApi
                    .fetchDiaries(queryType, 1, apiDate)
                result
                    .parse<NotepadDiaries>(object : TypeToken<NotepadDiaries>() {}.type, Gson())
                    .let {
                        when (it) {
                            is ApiResult.Success -> it.data
                            is ApiResult.Failure -> throw it.error
                        }
                    }
                    .also {
                        it.apiNotepad?.convert()?.let { notepadInfo ->
                            withContext(Dispatchers.Main) {
                                savedStateHandle.set("notepad", notepadInfo)
                            }
                        }
                    }
                result
            }
            response.isSuccessful
        }.getOrElse {
            Logger.logThrowable(it)
            false
        }
    }

}
