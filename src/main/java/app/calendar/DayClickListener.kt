/*
 * Passes the tapped day's date to the hosting CalendarFragment through setCcDate.
 */
package app.calendar

import android.view.View
import app.calendar2.model.CalendarDay
import com.torrerix.and.wq.app.notepad.CalendarFragment

/**
 * Day of month click listener of month calendar
 */
class DayClickListener(
    private val owner: CalendarFragment.DayAdapter.DayViewHolder,
    private val day: CalendarDay
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.adapter.fragment.setCcDate(day.date)
    }
}
