/*
 * Callback for a picked year and month that updates the calendar view model and reloads it, run in
 * the fragment's view lifecycle scope.
 */
package app.calendar2

import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.journal.CalendarFragment
import kotlinx.coroutines.launch

class CalendarYearMonthPickCallback(private val fragment: CalendarFragment): (Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int) {
        fragment.viewLifecycleScope.launch {
            val vm = fragment.viewModel
            // Skips the reload when the same year and month is picked again.
            if(year != vm.year || month != vm.month) {
                vm.year = year
                vm.month = month
                vm.loadCurrentYearMonth()
            }
        }
    }
}
