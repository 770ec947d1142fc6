/*
 * Keeps the state of the month calendar screen. The theme id, initial date and last viewed
 * year-month come from SavedStateHandle, and a shared Calendar stays positioned on the shown
 * month. Callers set selectedYear and selectedMonth first, then call refreshYearMonth. It moves
 * the calendar, saves "sYearMonth", and calls getDaySttDataOfCurrentYearMonth, which builds one
 * CalendarDay per day, overlays the month's fetched entries, and publishes the list to dayList on
 * the main thread.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.common.data.model.core.convertOrEmpty
import app.calendar2.model.CalendarDay
import app.journal.network.NotepadApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.notepad.model.DaySttDataListWrapper
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Without a saved "npThemeId", theme 1 is used and a warning is logged.
     */
    val themeId: Int = savedStateHandle.get<Int>("npThemeId") ?: run {
        Logger.warn("default notepad theme id 1 will be used!")
        1
    }

    val initDate: String? = savedStateHandle.get<String>("initDate")

    private val formatDay: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    }
    private val formatMonth: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy.MM", Locale.getDefault())
    }
    private val formatApiMonth: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM", Locale.getDefault())
    }

    /**
     * A saved "sYearMonth" in the yyyy.MM form gets ".01" appended so formatDay can parse it.
     * Otherwise initDate is used, and if both are absent or unparseable, the current time is used.
     */
    val calendar: Calendar by lazy {
        Calendar.getInstance().apply {
            time = runCatching {
                (savedStateHandle.get<String>("sYearMonth")?.let { "$it.01" } ?: initDate)?.let {
                    formatDay.parse(it)
                }
            }.getOrNull() ?: Date()
        }
    }

    var selectedYear: Int = calendar.get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0, so one is added to give 1–12; refreshYearMonth subtracts it
     * again.
     */
    var selectedMonth: Int = calendar.get(Calendar.MONTH) + 1

    fun formatYearMonth(): String {
        return formatMonth.format(calendar.time)
    }

    suspend fun refreshYearMonth(): Boolean {
        // The day is set to 1 before the month changes so that a high day, such as 31, cannot roll
        // a lenient Calendar into the following month.
        return calendar.set(Calendar.DAY_OF_MONTH, 1).let {
            calendar.set(Calendar.MONTH, selectedMonth - 1).let {
                calendar.set(Calendar.YEAR, selectedYear).let {
                    savedStateHandle["sYearMonth"] = formatYearMonth()
                }
            }
        }.let { getDaySttDataOfCurrentYearMonth() }
    }

    suspend fun getDaySttDataOfCurrentYearMonth(): Boolean {
        val maxDay: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val calendarDayMap = mutableMapOf<Int, CalendarDay>()
        // The loop leaves the calendar on the month's last day; year and month stay the same, so
        // the API month string below is unaffected.
        for (day in 1..maxDay) calendar.set(Calendar.DAY_OF_MONTH, day).let {
            calendarDayMap[day] = CalendarDay(day, formatDay.format(calendar.time))
        }

        // The result is the response's isSuccessful flag. A parse Failure or any exception is
        // logged and yields false, yet the placeholder days are still published below.
        val success: Boolean = runCatching {
            withContext(Dispatchers.IO) {
                val response = NotepadApiHolder.notepadApi.fetchDaySttMonth(formatApiMonth.format(calendar.time))
                val gson = Gson()
                val type: Type = TypeToken.get(DaySttDataListWrapper::class.java).type
                when (val result = response.parse<DaySttDataListWrapper>(type, gson)) {
                    is ApiResult.Success -> {
                        // Fetched entries are keyed by day and replace the placeholders for the
                        // same day; if two entries share a day, the later one wins.
                        result.data.apiDaySttDataList?.let {
                            it.convertOrEmpty().associateBy { it.day }
                        }?.also { calendarDayMap.putAll(it) }
                        response
                    }
                    is ApiResult.Failure -> throw result.error
                }
            }.isSuccessful
        }.onFailure { Logger.logThrowable(it) }.getOrDefault(false)

        // LiveData.value may only be set on the main thread, which is why the context switches
        // before publishing.
        withContext(Dispatchers.Main) {
            dayListLiveData.value = calendarDayMap.map { it.value }
        }

        return success
    }

    /**
     * This field is initialized at construction, before any coroutine can call the method above
     * that writes to it.
     */
    private val dayListLiveData = MutableLiveData<List<CalendarDay>>()

    /**
     * If no year-month has been saved yet, the live data starts with the calendar's current month
     * formatted as yyyy.MM.
     */
    val savedYearMonth: LiveData<String> by lazy {
        savedStateHandle.getLiveData("sYearMonth", formatYearMonth())
    }

    val dayList: LiveData<List<CalendarDay>> = dayListLiveData
}
