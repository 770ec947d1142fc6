/*
 * Gives the image grid a concrete holder type, passing the selection mode and both click callbacks
 * unchanged to SelectableOptionViewHolder.
 */
package app.media.picker.option

import android.view.ViewGroup
import app.picker.option.ImageOption

class BucketOptionViewHolder(
    parent: ViewGroup,
    multiSelect: Boolean,
    onThumbnailClick: (ImageOption) -> Unit,
    onSelectionClick: (ImageOption) -> Unit
) : SelectableOptionViewHolder<ImageOption>(parent, multiSelect, onThumbnailClick, onSelectionClick)
