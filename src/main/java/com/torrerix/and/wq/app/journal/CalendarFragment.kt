/*
 * Lets the user pick a day from a month grid shown as a dialog fragment. onViewCreated wires month
 * stepping, a year-month picker, and clear and close buttons. It then observes the view model's
 * year-month text and day list and starts the first load. Month changes write year and month
 * straight into the view model and reload, and each picked or cleared date leaves through
 * setPickedDate, which also closes the dialog.
 */
package com.torrerix.and.wq.app.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.MonthYearPickerDialog
import app.base.flow.StretchedDialogFragment
import app.base.flow.viewLifecycleScope
import app.calendar2.CalendarDayClickListener
import app.calendar2.CalendarViewModel
import app.calendar2.CalendarYearMonthPickCallback
import app.calendar2.model.CalendarDay
import app.ui.widget.SymbolColors
import com.torrerix.and.wq.app.base.ext.observeValue
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.journal.databinding.JouFragmentCalendarBinding
import kotlinx.coroutines.launch

/** The days of a month in the journal, those with diaries marked; the picked day goes back as "ccDateStr". */
class CalendarFragment : StretchedDialogFragment(R.layout.jou_fragment_calendar) {

    val viewModel by viewModels<CalendarViewModel>()
    val binding by viewBinding(JouFragmentCalendarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topCancelSlideBtn.setOnClickListener { popBackStack() }
        // Clearing sends a null date and then closes, through the same path as a picked day.
        binding.topClearPickedBtn.setOnClickListener { setPickedDate(this, null) }
        binding.calBackwardMonthBtn.setOnClickListener { stepMonth(-1) }
        binding.calForwardMonthBtn.setOnClickListener { stepMonth(1) }
        binding.calYearMonthTv.setOnClickListener {
            MonthYearPickerDialog(requireContext()).apply {
                setYearMonth(viewModel.year, viewModel.month)
                setOnConfirmListener(CalendarYearMonthPickCallback(this@CalendarFragment))
                show()
            }
        }
        viewModel.yearMonthState.observeValue(viewLifecycleOwner) { binding.calYearMonthTv.text = it }
        // The first list creates a three-column grid and its adapter. Later lists swap their items
        // into the same adapter and redraw every cell. The cast holds only while DayAdapter is the
        // sole adapter set here.
        viewModel.days.observeValue(viewLifecycleOwner) { days ->
            binding.dayCardGridRv.run {
                if (adapter == null) {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                    adapter = DayAdapter(days)
                } else (adapter as DayAdapter).let {
                    it.items = days
                    it.notifyDataSetChanged()
                }
            }
        }
        // The first load starts once all listeners and observers are attached.
        viewLifecycleScope.launch { viewModel.loadCurrentYearMonth() }
    }

    /** Moves the shown month by [step], across the ends of the year. */
    private fun stepMonth(step: Int) = viewLifecycleScope.launch {
        // Worked cases for a step of ±1: month 1 with step -1 becomes 0, then 12 of the previous
        // year; month 12 with step +1 becomes 13, then 1 of the next year.
        viewModel.month += step
        if (viewModel.month < 1) {
            viewModel.month = 12
            viewModel.year--
        } else if (viewModel.month > 12) {
            viewModel.month = 1
            viewModel.year++
        }
        viewModel.loadCurrentYearMonth()
    }

    inner class DayAdapter(var items: List<CalendarDay>) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {
        val fragment get() = this@CalendarFragment

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.jou_calendar_grid_item_day, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            val day = items[position]
            // A new click listener is built on each bind because holders are reused for other
            // days.
            holder.itemView.setOnClickListener(CalendarDayClickListener(holder, day))
            holder.dayNumberTv.text = day.day.toString()
            holder.hasWritingIv.isVisible = day.hasWriting
            // The tint is resolved from the view model's theme id on every bind, so a theme change
            // shows after the next redraw.
            holder.hasWritingIv.setColorFilter(ContextCompat.getColor(requireContext(), SymbolColors.journalSymbolColor(viewModel.themeId)))
        }

        inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val adapter get() = this@DayAdapter
            val dayNumberTv: TextView = view.findViewById(R.id.day_number_tv)
            val hasWritingIv: ImageView = view.findViewById(R.id.has_writing_iv)
        }
    }

    companion object {
        /** Hands the picked day ("yyyy.MM.dd"; null shows every day again) back to the diaries and closes. */
        @JvmStatic
        fun setPickedDate(fragment: CalendarFragment, date: String?) {
            // The same string serves as both the request key and the bundle key. A null date is
            // put into the bundle as null before the dialog pops itself.
            fragment.setFragmentResult("ccDateStr", bundleOf("ccDateStr" to date))
            fragment.popBackStack()
        }
    }
}
