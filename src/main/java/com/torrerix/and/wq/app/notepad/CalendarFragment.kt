/*
 * Shows the calendar as a three-column grid of days, lets the user step through or pick a month,
 * and hands a picked date, or null to clear it, back to the caller as a fragment result. The
 * current month and year live in CalendarViewModel as selectedMonth and selectedYear. Every change
 * is followed by refreshYearMonth, whose savedYearMonth and dayList LiveData update the header
 * text and the grid. The grid's adapter is built on the first dayList emission and reused after
 * that. The holder and adapter give access to their enclosing instances through adapter and
 * fragment.
 */
package com.torrerix.and.wq.app.notepad

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.flow.StretchedDialogFragment
import app.base.flow.viewLifecycleScope
import app.calendar.CalendarViewModel
import app.calendar.DayClickListener
import app.calendar.YearMonthPickListener
import app.calendar2.model.CalendarDay
import com.torrerix.and.wq.app.base.popBackStack
import app.base.dialog.MonthYearPickerDialog
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.notepad.databinding.NotCalendarGridItemDayBinding
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentCalendarBinding
import app.ui.widget.SymbolColors
import com.torrerix.and.wq.app.base.ext.dp
import app.core.date.ApiDate
import kotlinx.coroutines.launch

class CalendarFragment : StretchedDialogFragment(R.layout.not_fragment_calendar) {

    val viewModel by viewModels<CalendarViewModel>()
    val binding by viewBinding(NotFragmentCalendarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topCancelSlideBtn.setOnClickListener { popBackStack() }
        binding.topClearPickedBtn.setOnClickListener { setCcDate(null) }
        // The clear button is enabled only when the initial date is a readable day. Otherwise it
        // keeps its layout state.
        if (ApiDate.toApiDate(viewModel.initDate).isNotEmpty()) {
            binding.topClearPickedBtn.isEnabled = true
        }
        // Stepping back from January wraps to December of the previous year. The view model is
        // changed before refreshYearMonth runs, so the refresh reads the new month.
        binding.topMonthBackwardBtn.setOnClickListener {
            viewLifecycleScope.launch {
                viewModel.apply {
                    if (selectedMonth > 1) {
                        selectedMonth--
                    } else {
                        selectedMonth = 12
                        selectedYear--
                    }
                }
                viewModel.refreshYearMonth()
            }
        }
        // Stepping forward from December wraps to January of the next year, with the same
        // change-then-refresh order as the backward button.
        binding.topMonthForwardBtn.setOnClickListener {
            viewLifecycleScope.launch {
                viewModel.apply {
                    if (selectedMonth < 12) {
                        selectedMonth++
                    } else {
                        selectedMonth = 1
                        selectedYear++
                    }
                }
                viewModel.refreshYearMonth()
            }
        }
        binding.topCurrentYMTv.setOnClickListener {
            // The picker opens on the current selection. Its confirmed value is handled by
            // YearMonthPickListener, which is given this fragment.
            MonthYearPickerDialog(requireContext()).apply {
                setYearMonth(viewModel.selectedYear, viewModel.selectedMonth)
                setOnConfirmListener(YearMonthPickListener(this@CalendarFragment))
                show()
            }
        }
        viewModel.savedYearMonth.observe(viewLifecycleOwner) {
            binding.topCurrentYMTv.text = it
        }
        viewModel.dayList.observe(viewLifecycleOwner) {
            binding.calDateCardGridRv.apply {
                // Decoration, layout manager, adapter and animation are set up only on the first
                // emission. Adding the decoration on every emission would stack the top spacing.
                if (adapter == null) {
                    addItemDecoration(TopSpacingDecoration())
                    layoutManager = GridLayoutManager(requireContext(), 3)
                    adapter = DayAdapter(it)
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        requireContext(),
                        R.anim.base_gla_item_scale_in_random
                    )
                    scheduleLayoutAnimation()
                } else {
                    (adapter as? DayAdapter)?.let { dayAdapter ->
                        dayAdapter.items = it
                        dayAdapter.notifyDataSetChanged()
                    }
                    scheduleLayoutAnimation()
                }
            }
        }
        // This first load runs after both observers are attached, so its emissions reach the
        // header and the grid.
        viewLifecycleScope.launch {
            viewModel.refreshYearMonth()
        }
    }

    // Hands the picked date (or null to clear it) back to the caller and closes the calendar.
    fun setCcDate(dateStr: String?) {
        setFragmentResult("ccDateStr", bundleOf("ccDateStr" to dateStr))
        popBackStack()
    }

    inner class DayAdapter(
        var items: List<CalendarDay>
    ) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {
        val fragment get() = this@CalendarFragment

        /**
         * Holds the day text color read from a freshly inflated cell, before any tint is applied.
         * onBindViewHolder uses it to restore recycled cells.
         */
        private var defaultTextColor = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayViewHolder(
            NotCalendarGridItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .also {
                    defaultTextColor = it.dayNumberTv.currentTextColor
                }
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            // A position outside the list leaves the holder as it was.
            val day = items.getOrNull(position) ?: return
            val bind = holder.binding
            bind.root.setOnClickListener(DayClickListener(holder, day))
            // The tint is looked up from the view model's themeId on every bind. It colors both
            // the writing mark and the initial day's number.
            val symbolColor =
                ContextCompat.getColor(requireContext(), SymbolColors.notepadSymbolColor(viewModel.themeId))
            bind.hasWritingIv.apply {
                if (day.hasWriting) {
                    setColorFilter(symbolColor)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            bind.dayNumberTv.apply {
                text = day.day.toString()
                // Only the cell whose date equals initDate gets the pin, the tint and full
                // opacity. Every other day is dimmed to 0.1 alpha. Both branches set all three
                // values because a recycled holder may still show the other state.
                if (day.date == viewModel.initDate) {
                    bind.currentPinIv.visibility = View.VISIBLE
                    setTextColor(symbolColor)
                    alpha = 1f
                } else {
                    bind.currentPinIv.visibility = View.GONE
                    setTextColor(defaultTextColor)
                    alpha = 0.1f
                }
            }
        }

        inner class DayViewHolder(
            val binding: NotCalendarGridItemDayBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            val adapter get() = this@DayAdapter
        }
    }

    // Adds top spacing above the first grid row only.
    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Positions 0 to 2 form the first row only because the grid uses a span count of 3, so
            // the two numbers must change together. setEmpty clears any offset left on a recycled
            // view.
            if (parent.getChildAdapterPosition(view) < 3) {
                outRect.top = 18.dp
            } else {
                outRect.setEmpty()
            }
        }
    }
}
