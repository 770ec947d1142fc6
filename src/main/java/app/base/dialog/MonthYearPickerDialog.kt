/*
 * Builds a material alert dialog with year and month number pickers and passes the chosen pair to
 * a callback when the positive button is pressed. setYearMonth sets ranges and start values;
 * setOnConfirmListener wires the pickers, view and button. Both dereference binding, which dismiss
 * sets to null, so call them before showing.
 */
package app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torrerix.and.wq.base.databinding.BaseDialogYmPickerBinding

class MonthYearPickerDialog(context: Context) : MaterialAlertDialogBuilder(context) {
    var binding: BaseDialogYmPickerBinding? = BaseDialogYmPickerBinding.inflate(LayoutInflater.from(context))


    /**
     * Updated only by setYearMonth and the picker value listeners; the callback reads these, not
     * the pickers.
     */
    var selectedYear: Int = 1970
    var selectedMonth: Int = 1

    fun setYearMonth(year: Int, month: Int): MonthYearPickerDialog {
        binding!!.yearNumberPicker.apply { minValue = 1970; maxValue = 2100 }.value = year
        selectedYear = year
        binding!!.monthNumberPicker.apply { minValue = 1; maxValue = 12 }.value = month
        selectedMonth = month
        return this
    }

    fun setOnConfirmListener(listener: (year: Int, month: Int) -> Unit): MonthYearPickerDialog {
        binding!!.yearNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            selectedYear = newVal
        }
        binding!!.monthNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            selectedMonth = newVal
        }
        setView(binding!!.root)
        // Clearing here makes any later builder call throw.
        setOnDismissListener {
            binding = null
        }
        setPositiveButton("确定") { dialog, which ->
            listener(selectedYear, selectedMonth)
        }

        return this
    }
}
