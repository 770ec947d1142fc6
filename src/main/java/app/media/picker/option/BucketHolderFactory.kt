package app.media.picker.option

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.picker.option.OptionBucket
import app.ui.widget.list.RecordViewHolder

internal class BucketHolderFactory(
    private val onItemClick: (OptionBucket) -> Unit
) {
    private val inflater = BucketItemInflater.instance

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The listener is set once per holder and reads the holder's current item at click time,
        // so a recycled holder reports the bucket it now shows.
        return RecordViewHolder(parent, inflater::inflateItem).apply {
            binding.root.setOnClickListener(ItemClickListener(this, onItemClick))
        }
    }
}
