/*
 * Receives the year and month picked in the month dialog and reloads the calendar. The month is
 * compared with selectedMonth, which counts from 1.
 */
package app.calendar

import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.notepad.CalendarFragment
import kotlinx.coroutines.launch

/**
 * Month picker dialog listener that applies the picked year and month
 */
class YearMonthPickListener(private val fragment: CalendarFragment) : (Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int) {
        fragment.viewLifecycleScope.launch {
            fragment.viewModel.let {
                // When the pick matches the shown month, nothing changes and no fetch is made.
                if (year != it.selectedYear || month != it.selectedMonth) {
                    it.selectedYear = year
                    it.selectedMonth = month
                    it.refreshYearMonth()
                }
            }
        }
    }
}
