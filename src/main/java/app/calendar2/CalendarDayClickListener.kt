/*
 * Click handler for one calendar day cell: passes that day's date and the cell's fragment to
 * CalendarFragment.setPickedDate.
 */
package app.calendar2

import android.view.View
import app.calendar2.model.CalendarDay
import com.torrerix.and.wq.app.journal.CalendarFragment

class CalendarDayClickListener(
    private val owner: CalendarFragment.DayAdapter.DayViewHolder,
    private val day: CalendarDay
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CalendarFragment.setPickedDate(owner.adapter.fragment, day.date)
    }
}
