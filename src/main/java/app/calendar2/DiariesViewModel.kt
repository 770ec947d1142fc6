package app.calendar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calendar2.model.Journal
import app.journal.network.JournalApiHolder
import app.base.common.data.model.core.convertOrEmpty
import app.core.date.ApiDate
import app.data.diary.Diary
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.journal.model.DiariesInJouWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiariesViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private var dateFilterState: Int = 1 // 날짜 필터링 여부 플래그 (1: 필터링 없음, 2: 날짜 필터링)

    val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()) }

    /**
     * A missing id becomes an empty string.
     */
    val journalId by lazy { savedStateHandle.get<String>("journalId") ?: "" }
    private var pageIndex: Int = 1 // 서버에 요청할 페이지 값

    val journal: LiveData<Journal> by lazy { savedStateHandle.getLiveData<Journal>("journal") }
    val diariesData = MutableLiveData<List<Diary>>() // 네트워크 요청하여 가져온 diary list
    val diaries: LiveData<List<Diary>> = diariesData

    // 값이 있으면 날짜 필터링 상태로 전환된다.
    var ccDate: String? // yyyy.MM.dd
        get() = savedStateHandle.get<String>("ccDateStr")
        set(value) {
            savedStateHandle["ccDateStr"] = value
            // A null or blank value turns filtering off (1); any other value turns it on (2).
            dateFilterState = if (!value.isNullOrBlank()) 2 else 1
        }

    val isDateFiltered: Boolean
        get() = dateFilterState == 2

    val ccCalendar: Calendar
        get() = Calendar.getInstance().also {
            it.time = try {
                // A null ccDate throws here. That, or a parse failure, falls back to the current
                // date.
                dateFormat.parse(ccDate!!) ?: Date()
            } catch (t: Throwable) {
                Logger.logThrowable(t)
                Date()
            }
        }

    suspend fun nextPageDiaries(): Boolean = try {
        // The page after the last one read is asked for, so the first call after a refresh asks for
        // page 2. The page advances only once it has arrived, so a failed one is asked for again.
        if (ccDate.isNullOrBlank()) {
            // Later pages keep the date filter while ccDate is set, as the first page had it.
            dateFilterState = 1
        }

        val apiDate = ApiDate.toApiDate(ccDate)

        withContext(Dispatchers.IO) {
            JournalApiHolder.journalApi.listDiariesByJournal(
                dateFilterState, pageIndex + 1, apiDate, journalId
            ).also { response ->
                val wrapper = when (val result = response.parse<DiariesInJouWrapper>(object : TypeToken<DiariesInJouWrapper>() {}.type, Gson())) {
                    is ApiResult.Success -> result.data.also { pageIndex++ }
                    is ApiResult.Failure -> throw result.error
                }
                // When apiDiaries is null the list stays as it was, but the call can still report
                // success.
                wrapper.apiDiaries?.convertOrEmpty()?.also { diaries ->
                    withContext(Dispatchers.Main) {
                        // New diaries are appended to the loaded list, and a new list is assigned
                        // so observers get a fresh instance.
                        val list: MutableList<Diary> = diariesData.value?.toMutableList() ?: mutableListOf()
                        list.addAll(diaries)

                        diariesData.value = list.toList()
                    }
                }
            }
        }.isSuccessful
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }

    /**
     * diary 리스트 요청
     * - pageIndex 값을 1로 두고 요청하여 journal 과 리스트를 업데이트
     * */
    suspend fun refreshJournalAndDiaries(): Boolean = try {
        pageIndex = 1 // 서버에 요청할 페이지 값

        withContext(Dispatchers.IO) {
            val apiDate = ApiDate.toApiDate(ccDate)
            JournalApiHolder.journalApi.listDiariesByJournal(
                dateFilterState, pageIndex, apiDate, journalId
            ).also { response ->
                val wrapper = when (val result = response.parse<DiariesInJouWrapper>(object : TypeToken<DiariesInJouWrapper>() {}.type, Gson())) {
                    is ApiResult.Success -> result.data
                    is ApiResult.Failure -> throw result.error
                }
                wrapper.apiJournal?.convert()?.also { journal ->
                    // 메인 스레드에서 journal 갱신
                    withContext(Dispatchers.Main) {
                        // The "journal" key backs the journal LiveData, so this write updates it.
                        savedStateHandle["journal"] = journal
                    }
                }
                wrapper.apiDiaries?.convertOrEmpty()?.also { diaries ->
                    withContext(Dispatchers.Main) {
                        // A refresh replaces the list instead of appending to it.
                        diariesData.value = diaries
                    }
                }
            }
        }.isSuccessful
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }

    /**
     * journal 정보만 다시 요청하여 업데이트 한다.
     * */
    suspend fun refreshJournalOnly(): Boolean = try {
        withContext(Dispatchers.IO) {
            val apiDate = ApiDate.toApiDate(ccDate)
            // This always asks for page 1 and never touches pageIndex or the diary list.
            JournalApiHolder.journalApi.listDiariesByJournal(
                dateFilterState, 1, apiDate, journalId
            ).also { response ->
                val wrapper = when (val result = response.parse<DiariesInJouWrapper>(object : TypeToken<DiariesInJouWrapper>() {}.type, Gson())) {
                    is ApiResult.Success -> result.data
                    is ApiResult.Failure -> throw result.error
                }
                wrapper.apiJournal?.convert()?.also { journal ->
                    // 메인 스레드에서 journal 갱신
                    withContext(Dispatchers.Main) {
                        savedStateHandle["journal"] = journal
                    }
                }
            }
        }.isSuccessful
    } catch (t: Throwable) {
        Logger.logThrowable(t)
        false
    }
}
