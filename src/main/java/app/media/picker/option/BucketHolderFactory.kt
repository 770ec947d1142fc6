package app.media.picker.option

import android.view.ViewGroup
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class BucketHolderFactory(
    private val onItemClick: (Int) -> Unit
) {
    private val inflater = BucketItemInflater.instance

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder<MedPickerListItemBucketBinding> {
        // The listener is set once per holder and reads the holder's current position at click
        // time, so a recycled holder reports the bucket it now shows.
        return RecordViewHolder(parent, inflater::inflateItem).apply {
            binding.root.setOnClickListener(ItemClickListener(this, onItemClick))
        }
    }
}
