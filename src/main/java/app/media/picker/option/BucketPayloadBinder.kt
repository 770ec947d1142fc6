/*
 * Binds bucket rows either in full or partially. An empty payload list falls through to the full
 * bucket bind, and a Boolean payload only switches the checked mark.
 */
package app.media.picker.option

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.picker.option.OptionBucket
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class BucketPayloadBinder {
    fun bindItemWithPayloads(holder: RecyclerView.ViewHolder, item: OptionBucket, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val option = (holder as RecordViewHolder<MedPickerListItemBucketBinding>)
            payloads.last().let {
                // Only the last payload is read, and it must be a Boolean. Other payload types
                // leave the row untouched.
                if (it is Boolean) {
                    option.updateSelection(it)
                }
            }
        } else {
            BucketItemBinder.instance.run { bindItem(holder, item, position) }
        }
    }
    
    companion object {
        val instance = BucketPayloadBinder()
    }
}

/** Shows the checked mark of the current bucket, hides it on the others. */
internal fun RecordViewHolder<MedPickerListItemBucketBinding>.updateSelection(checked: Boolean) {
    // INVISIBLE rather than GONE keeps the mark's space, so the row layout doesn't shift when the
    // selection moves.
    binding.checkedMark.visibility = if (checked) View.VISIBLE else View.INVISIBLE
}
