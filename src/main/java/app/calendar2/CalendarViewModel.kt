/*
 * Builds the day list for one month of a journal calendar: a placeholder for each date, overlaid
 * with the server's per-day data and posted to days. Callers set year and month, then call
 * loadCurrentYearMonth, which moves the shared calendar, saves the month to saved state and
 * fetches.
 */
package app.calendar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calendar2.model.CalendarDay
import app.journal.network.JournalApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.base.common.data.model.core.convertOrEmpty
import com.torrerix.and.wq.app.notepad.model.DaySttDataListWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    val journalId = savedState.get<String>("journalId")
    val themeId = (savedState.get<Int>("jouThemeId")
        ?: run {
            // 未传入主题 id
            Logger.warn("default jou theme id 1 will be used!")
            1
        })
    private val initDate = savedState.get<String>("initDate")
    private val dateFormat by lazy { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()) }
    private val yearMonthFormat by lazy { SimpleDateFormat("yyyy.MM", Locale.getDefault()) }
    private val apiYearMonthFormat by lazy { SimpleDateFormat("yyyy-MM", Locale.getDefault()) }
    private val calendar by lazy {
        Calendar.getInstance().apply {
            // A saved month gets ".01" appended so it parses as its first day; any parse failure,
            // such as both keys missing, falls back to the current date.
            time = try {
                dateFormat.parse(savedState.get<String>("sYearMonth")?.let { "$it.01" }
                    ?: initDate)
            } catch (ignored: Throwable) {
                Date()
            }
        }
    }
    var year: Int = calendar[Calendar.YEAR]
    /**
     * Calendar.MONTH is zero-based; loadCurrentYearMonth subtracts the 1 again.
     */
    var month: Int = calendar[Calendar.MONTH] + 1

    /**
     * Backed by the sYearMonth saved-state key, so writes in loadCurrentYearMonth reach its
     * observers.
     */
    val yearMonthState by lazy { savedState.getLiveData("sYearMonth", formatYearMonth()) }

    private val daysData = MutableLiveData<List<CalendarDay>>()
    val days: LiveData<List<CalendarDay>> = daysData

    fun formatYearMonth(): String = yearMonthFormat.format(calendar.time)

    suspend fun getDaySttDataOfCurrentYearMonth(): Boolean {
        if (journalId.isNullOrBlank()) return false
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val daySttDataMap = mutableMapOf<Int, CalendarDay>()
        (1..maxDay).forEach {
            calendar[Calendar.DAY_OF_MONTH] = it
            daySttDataMap[it] = CalendarDay(it, dateFormat.format(calendar.time))
        }
        // Any error, a failed parse included, is logged and returns false, yet the placeholders
        // are still posted below.
        val success = try {
            val response = withContext(Dispatchers.IO) {
                val result = JournalApiHolder.journalApi.getCalendarDataList(
                    journalCode = journalId, yearMonth = apiYearMonthFormat.format(calendar.time)
                )
                val gson = Gson()
                val type = TypeToken.get(DaySttDataListWrapper::class.java).type
                when (val parsed = result.parse<DaySttDataListWrapper>(type, gson)) {
                    is ApiResult.Success -> {
                        // Server entries keyed by day replace the matching placeholders; the map
                        // keeps insertion order, so the list stays sorted by date.
                        parsed.data.apiDaySttDataList?.let {
                            // 有一些日记数据
                            // 转换后以日期为键
                            val validData = it.convertOrEmpty().associateBy { calendarDay ->
                                calendarDay.day
                            }
                            // 合并进去
                            daySttDataMap += validData
                        }
                        result
                    }
                    is ApiResult.Failure -> throw parsed.error
                }
            }
            response.isSuccessful
        } catch (e: Throwable) {
            Logger.error(e)
            false
        }
        withContext(Dispatchers.Main) {
            daysData.value = daySttDataMap.values.toList()
        }
        return success
    }

    suspend fun loadCurrentYearMonth(): Boolean {
        // Day is reset to 1 first: left at 31 and moved to a 30-day month, the lenient calendar
        // would roll into the next month.
        calendar.apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, (month - 1))
            set(Calendar.YEAR, year)
        }
        // Writing the key updates yearMonthState and restores this month after recreation.
        savedState["sYearMonth"] = formatYearMonth()
        return getDaySttDataOfCurrentYearMonth()
    }
}
