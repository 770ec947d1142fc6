package app.data.image

import android.content.ContentUris
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** An image of the device's gallery (a MediaStore row), as the picker lists it and hands it on. */
@Parcelize
data class ImageData(
    val uri: Uri,
    val width: Int,
    val height: Int,
    val size: Long,
    val path: String,
    val name: String,
    val mimeType: String,
    val bucket: String,
    val extension: String
) : Parcelable {
    /** The MediaStore row id, the last segment of [uri]. */
    val id: Long get() = ContentUris.parseId(uri)

    @IgnoredOnParcel
    val isGif = lazy { mimeType == "image/gif" || extension == "gif" }

    @IgnoredOnParcel
    val longerSide = lazy { maxOf(width, height) }
}
