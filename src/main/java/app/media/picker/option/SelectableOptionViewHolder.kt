/*
 * Abstract grid view holder with the common item binding, the multi-select flag and the thumbnail
 * and selection click callbacks; setSelectionIndex draws an option's selection state.
 */
package app.media.picker.option

import android.view.ViewGroup
import app.picker.option.SelectableOption
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerGridItemCommonBinding

abstract class SelectableOptionViewHolder<OP : SelectableOption<*>>(
    parent: ViewGroup,
    private val multiSelect: Boolean,
    val onThumbnailClick: (OP) -> Unit,
    val onSelectionClick: (OP) -> Unit
) : RecordViewHolder<MedPickerGridItemCommonBinding>(parent, MedPickerGridItemCommonBinding::inflate) {
    /**
     * Index -1 or lower clears the mark; 0 and up shows index+1 (0 shows "1") in multi-select, a
     * check mark otherwise.
     */
    fun setSelectionIndex(index: Int) {
        if (index > -1) {
            binding.selection.text = if (multiSelect) {
                (index + 1).toString()
            } else "✓"
            binding.selection.isChecked = true
            if (binding.thumbnail.colorFilter == null) { /// translucent black overlay
                binding.thumbnail.setColorFilter(0x88000000.toInt())
            }
        } else {
            binding.selection.text = ""
            binding.selection.isChecked = false
            binding.thumbnail.clearColorFilter()
        }
    }

}
