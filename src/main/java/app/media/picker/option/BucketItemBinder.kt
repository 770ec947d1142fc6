/*
 * Binds one OptionBucket into a bucket list row by filling in its name, image count, cover image
 * and checked mark. A single shared BucketItemBinder instance is used for full binds, and
 * BucketPayloadBinder calls it as well.
 */
package app.media.picker.option

import androidx.recyclerview.widget.RecyclerView
import app.picker.option.OptionBucket
import app.ui.widget.list.RecordViewHolder
import com.bumptech.glide.Glide
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class BucketItemBinder {
    /**
     * The position is ignored. The unchecked cast expects a holder made with this binding type,
     * and any other holder class throws ClassCastException.
     */
    fun bindItem(holder: RecyclerView.ViewHolder, item: OptionBucket, position: Int) {
        (holder as RecordViewHolder<MedPickerListItemBucketBinding>).bindBucket(item)
    }
    
    companion object {
        val instance = BucketItemBinder()
    }
}

/** Shows the bucket's name, image count, cover and checked mark. */
internal fun RecordViewHolder<MedPickerListItemBucketBinding>.bindBucket(item: OptionBucket) {
    binding.bucketName.text = item.name
    binding.itemCount.text = item.count.toString()
    // Glide ties the load to the cover view, so a recycled row's new request replaces the old one.
    Glide.with(binding.coverThumb).load(item.cover).into(binding.coverThumb)
    updateSelection(item.check)
}
