/*
 * Shows a bottom sheet where the user browses the months of one year in a three-column grid and
 * picks a month that has entries. The view model holds the current year. The year buttons change
 * that year and reload the data, and observers of yearText and monthList update the title and the
 * grid. The grid adapter is created on the first list it receives; after that, its items are
 * replaced and the whole grid is redrawn. Tapping a month whose total is above zero passes that
 * month, the adapter and the holder to PickedYmSender.
 */
package com.torrerix.and.wq.app.self

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.base.flow.viewLifecycleScope
import app.diary.PickedYmSender
import app.diary.MonthSttData
import app.diary.MonthlyCalViewModel
import com.torrerix.and.wq.app.base.flow.launchOnClick
import com.torrerix.and.wq.app.base.fragment.viewBinding
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.self.R
import com.torrerix.and.wq.app.self.databinding.SelfCalGridItemMonthBinding
import com.torrerix.and.wq.app.self.databinding.SelfFragmentMonthlyCalBinding
import kotlinx.coroutines.launch

internal class MonthlyCalFragment : BottomSheetDialogFragment() {
    private val viewModel: MonthlyCalViewModel by viewModels()
    private val binding: SelfFragmentMonthlyCalBinding by viewBinding(SelfFragmentMonthlyCalBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, so that the theme passed to
        // BottomSheetDialog is BaseBottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.self_fragment_monthly_cal, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // The listener runs only once the dialog is shown, when the sheet's container view can
            // be found.
            setOnShowListener(BottomSheetShowListener(this))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.smcCancelSlideBtn.launchOnClick(viewLifecycleScope) { popBackStack() }
        // Step one year back or forward and reload the month cards
        binding.smcYearBackwardBtn.launchOnClick(viewLifecycleScope) {
            viewLifecycleScope.launch {
                viewModel.currentYear -= 1
                viewModel.loadMonthData()
            }
        }
        binding.smcYearForwardBtn.launchOnClick(viewLifecycleScope) {
            viewLifecycleScope.launch {
                viewModel.currentYear += 1
                viewModel.loadMonthData()
            }
        }
        viewModel.yearText.observe(viewLifecycleOwner) { binding.smcCurrentYearTv.text = it }
        viewModel.monthList.observe(viewLifecycleOwner) { list ->
            if (binding.smcMonthCardGridRv.adapter == null) {
                binding.smcMonthCardGridRv.layoutManager = GridLayoutManager(requireContext(), 3)
                binding.smcMonthCardGridRv.adapter = MonthCardAdapter(list)
                binding.smcMonthCardGridRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    requireContext(), R.anim.base_gla_item_scale_in_random
                )
                binding.smcMonthCardGridRv.scheduleLayoutAnimation()
            } else {
                (binding.smcMonthCardGridRv.adapter as? MonthCardAdapter)?.let {
                    it.items = list
                    it.notifyDataSetChanged()
                }
                binding.smcMonthCardGridRv.scheduleLayoutAnimation()
            }
        }

        // The first load starts after the observers are registered, and its results reach the
        // title and grid through them.
        viewLifecycleScope.launch { viewModel.loadMonthData() }
    }

    private class BottomSheetShowListener(private val dialog: BottomSheetDialog) :
        DialogInterface.OnShowListener {
        // Open the sheet fully expanded and skip the collapsed state
        override fun onShow(di: DialogInterface?) {
            // If the Material sheet container is not found, nothing changes and the sheet keeps
            // its default state.
            val bottomSheetInternal =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                behaviour.skipCollapsed = true
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * The adapter is an inner class so that it can use the fragment's viewLifecycleScope in its
     * click handlers.
     */
    inner class MonthCardAdapter(var items: List<MonthSttData>) :
        RecyclerView.Adapter<MonthCardAdapter.MonthCardViewHolder>() {
        val fragment get() = this@MonthlyCalFragment

        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: MonthCardViewHolder, position: Int) {
            // A position outside the list leaves the holder as it was.
            val monthData = items.getOrNull(position) ?: return
            holder.binding.run {
                smcGItemMonthTv.text = monthData.month.toString()
                // A month with total 1 or more is clickable at alpha 0.4. A total of 0 or less
                // leaves the month at alpha 0.1 with no click action.
                if (monthData.total > 0) {
                    root.launchOnClick(viewLifecycleScope) {
                        PickedYmSender(monthData, this@MonthCardAdapter, holder).run()
                    }
                    smcGItemMonthTv.alpha = 0.4f
                } else {
                    // Holders are recycled, so the listener must be cleared; otherwise a cell
                    // reused from an active month would keep its old click handler.
                    root.setOnClickListener(null)
                    smcGItemMonthTv.alpha = 0.1f
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MonthCardViewHolder(SelfCalGridItemMonthBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))

        inner class MonthCardViewHolder(
            val binding: SelfCalGridItemMonthBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
