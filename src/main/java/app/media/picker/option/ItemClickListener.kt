package app.media.picker.option

import android.view.View
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class ItemClickListener(
    private val holder: RecordViewHolder<MedPickerListItemBucketBinding>,
    private val onItemClick: (Int) -> Unit
) : View.OnClickListener {
    /**
     * The holder's position is read at click time rather than captured, so this follows the holder
     * through rebinding.
     */
    override fun onClick(v: View?) {
        onItemClick(holder.bindingAdapterPosition)
    }
}
