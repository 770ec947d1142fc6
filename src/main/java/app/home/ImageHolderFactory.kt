/*
 * Creates holders for a list of images, each an image view that fills its parent.
 */
package app.home

import android.view.ViewGroup
import android.widget.ImageView
import app.ui.widget.adapter.SimpleViewHolder
import common.util.dpToPx

internal object ImageHolderFactory : (ViewGroup, Int) -> SimpleViewHolder<ImageView> {

    override operator fun invoke(parent: ViewGroup, viewType: Int): SimpleViewHolder<ImageView> {
        return parent.run {
            SimpleViewHolder(ImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // Leaves 108 dp free below each image, converted to pixels for the current
                    // screen.
                    setMargins(0, 0, 0, dpToPx(108))
                }
                // CENTER_INSIDE shrinks images larger than the view but never enlarges smaller
                // ones.
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            })
        }
    }
}
