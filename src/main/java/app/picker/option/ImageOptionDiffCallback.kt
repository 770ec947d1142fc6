package app.picker.option

import androidx.recyclerview.widget.DiffUtil

class ImageOptionDiffCallback : DiffUtil.ItemCallback<ImageOption>() {

    // Whole options are compared for equality
    override fun areContentsTheSame(oldItem: ImageOption, newItem: ImageOption): Boolean {
        // Data-class equality includes selectIndex and isSelectable
        return oldItem == newItem
    }

    // Options are matched by the id of their image data
    override fun areItemsTheSame(oldItem: ImageOption, newItem: ImageOption): Boolean {
        return oldItem.data.id == newItem.data.id
    }

}
