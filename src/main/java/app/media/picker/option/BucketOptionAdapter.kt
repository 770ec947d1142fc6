/*
 * Shows paged ImageOptions as square thumbnails, each with an optional label, a mask when the
 * option can't be picked, and a selection index. A full bind sets everything. A payload bind that
 * carries an ImageOption only refreshes the selection index and the click listeners, leaving the
 * image alone. Each click goes through ActionClickListener, which holds the holder and the option
 * bound at that moment.
 */
package app.media.picker.option

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.picker.option.ImageOption
import app.picker.option.ImageOptionDiffCallback
import com.bumptech.glide.Glide

class BucketOptionAdapter(
    private val multiSelect: Boolean,
    private val itemSize: Int,
    private val onThumbnailClick: (ImageOption) -> Unit,
    private val onSelectionClick: (ImageOption) -> Unit
) : OptionPagingAdapter<ImageOption, RecyclerView.ViewHolder>(ImageOptionDiffCallback()) {
    /**
     * Being lazy, one LayoutParams object of itemSize by itemSize is built on first use and set on
     * every created holder.
     */
    private val layoutParams by lazy { ViewGroup.LayoutParams(itemSize, itemSize) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BucketOptionViewHolder).also {
            val option = getItem(position)
            // When getItem yields null, nothing is bound, so the holder keeps whatever it showed
            // before.
            if (option != null) {
                with(it.binding) {
                    val request = Glide.with(it.itemView.context).load(option.data.uri)
                    request.into(thumbnail)

                    option.label.also { label ->
                        if (label.isNullOrBlank()) {
                            labelText.text = ""
                            labelText.visibility = View.GONE
                        } else {
                            labelText.text = label
                            labelText.visibility = View.VISIBLE
                        }
                    }

                    // Translucent white mask over options that cannot be picked
                    root.foreground = if (!option.isSelectable) ColorDrawable(-1711276033) else null
                    holder.setSelectionIndex(option.selectIndex)

                    // 1 marks a thumbnail click and 0 a click on the selection mark.
                    thumbnail.setOnClickListener(ActionClickListener(1, holder, option))
                    // The listeners are replaced on every bind so that clicks report the option
                    // now shown, not one bound earlier.
                    selection.setOnClickListener(ActionClickListener(0, holder, option))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as BucketOptionViewHolder).also {
            // With no payloads, this falls back to the full bind. Otherwise only the last payload
            // counts, and a payload that isn't an ImageOption changes nothing.
            if (payloads.isNotEmpty()) {
                payloads.last().let { payload ->
                    if (payload is ImageOption) {
                        holder.setSelectionIndex(payload.selectIndex)
                        with(it.binding) {
                            // The listeners are rebuilt with the payload option so the click
                            // callbacks get its updated selection state.
                            thumbnail.setOnClickListener(ActionClickListener(1, holder, payload))
                            selection.setOnClickListener(ActionClickListener(0, holder, payload))
                        }
                    }
                }
            } else {
                onBindViewHolder(it, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BucketOptionViewHolder(parent, multiSelect, onThumbnailClick, onSelectionClick).also {
            it.itemView.layoutParams = layoutParams
        }
    }
}
