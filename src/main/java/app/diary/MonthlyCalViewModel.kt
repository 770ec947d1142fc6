/*
 * Backs the year view of month cards. loadMonthData publishes currentYear as text, fetches that
 * year's month statistics for the journal, and posts the converted list to monthList. Callers step
 * between years by changing currentYear and calling loadMonthData again.
 */
package app.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.common.data.model.core.convertOrEmpty
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.self.MonthSttDataListWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/** The month cards of one year of the journal "journalId"; the year starts at "currentYear", else this year. */
class MonthlyCalViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A missing id becomes an empty string, which is still sent with the request.
     */
    private val journalId = savedStateHandle.get<String>("journalId").orEmpty()

    var currentYear = savedStateHandle.get<Int>("currentYear") ?: Calendar.getInstance().get(Calendar.YEAR)

    val yearText: LiveData<String> = MutableLiveData()

    val monthList: LiveData<List<MonthSttData>> = MutableLiveData()

    /** Shows [currentYear] and loads its months; a failed request leaves the cards as they were. */
    suspend fun loadMonthData() {
        // Read once, so the label, the request and the log line all use one year even if
        // currentYear changes while the request is suspended.
        val year = currentYear
        (yearText as MutableLiveData).value = year.toString()
        try {
            // Only the request runs on IO; both LiveData values are set on the calling thread
            // afterwards, so this must be called from the main thread.
            val response = withContext(Dispatchers.IO) { ApiHolder.getApi().listMonthCalendarData(journalId, year.toString()) }
            when (val result = response.parse<MonthSttDataListWrapper>(TypeToken.get(MonthSttDataListWrapper::class.java).type, Gson())) {
                is ApiResult.Success -> (monthList as MutableLiveData).value = result.data.apiMonthSttDataList.convertOrEmpty()
                is ApiResult.Failure -> throw result.error
            }
        } catch (e: Throwable) {
            Logger.error(e, "months of %d not loaded", year)
        }
    }
}
