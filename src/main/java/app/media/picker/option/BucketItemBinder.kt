package app.media.picker.option

import androidx.recyclerview.widget.RecyclerView
import app.picker.option.OptionBucket
import app.ui.widget.list.RecordViewHolder
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class BucketItemBinder {
    /**
     * Unchecked cast: the holder must be a RecordViewHolder built with the bucket binding.
     * position is unused.
     */
    fun bindItem(holder: RecyclerView.ViewHolder, item: OptionBucket, position: Int) {
        (holder as RecordViewHolder<MedPickerListItemBucketBinding>).bindBucket(item)
    }
    
    companion object {
        val instance = BucketItemBinder()
    }
}
