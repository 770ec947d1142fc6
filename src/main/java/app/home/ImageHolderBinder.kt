/*
 * Binding function for an image list: each item is a drawable resource id set straight onto the
 * holder's image view.
 */
package app.home

import android.widget.ImageView
import app.ui.widget.adapter.SimpleViewHolder

internal object ImageHolderBinder : (SimpleViewHolder<ImageView>, Int, Int) -> Unit {

    override operator fun invoke(holder: SimpleViewHolder<ImageView>, data: Int, position: Int) {
        holder.view.setImageResource(data)
    }

}
