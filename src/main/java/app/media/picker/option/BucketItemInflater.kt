/*
 * Builds the bucket row binding by hand. It inflates the layout, looks up each required child view
 * in a fixed order, and then wraps the views in MedPickerListItemBucketBinding. The factory passes
 * inflateItem as its inflate function, and a shared instance serves every holder.
 */
package app.media.picker.option

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.and.wq.app.media.R
import com.torrerix.and.wq.app.media.databinding.MedPickerListItemBucketBinding

internal class BucketItemInflater {
    fun inflateItem(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MedPickerListItemBucketBinding {
        // Inflation never attaches to the parent, and the view is added by hand only when attach
        // is true. With attach true and a null parent, the !! throws.
        val itemView = inflater.inflate(R.layout.med_picker_list_item_bucket, parent, false).also {
            if (attach) parent!!.addView(it)
        }
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.bucket_name
        val bucketName = itemView.findViewById<TextView>(missingId)
        if (bucketName != null) {
            missingId = R.id.checked_mark
            val checkedMark = itemView.findViewById<ImageView>(missingId)
            if (checkedMark != null) {
                missingId = R.id.cover_thumb
                val coverThumb = itemView.findViewById<ImageView>(missingId)
                if (coverThumb != null) {
                    missingId = R.id.item_count
                    val itemCount = itemView.findViewById<TextView>(missingId)
                    if (itemCount != null) {
                        // The root must be a ConstraintLayout, or this cast throws.
                        val binding = MedPickerListItemBucketBinding(
                            itemView as ConstraintLayout,
                            bucketName,
                            checkedMark,
                            coverThumb,
                            itemCount
                        )

                        return binding
                    }
                }
            }
        }
        // This is reached only when a lookup returns null, and the lookups stop at the first
        // missing view. For example, if checked_mark is missing, its resource name is reported and
        // cover_thumb and item_count are never looked up.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        val instance = BucketItemInflater()
    }
}
