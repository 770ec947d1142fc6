/*
 * Wraps an image record as a pickable option with an optional label, a selection position
 * defaulting to -1, a flag saying whether it may be picked and an optional reason it cannot be,
 * and writes it to a Parcel and back.
 */
package app.picker.option

import android.os.Parcel
import android.os.Parcelable
import app.data.image.ImageData

data class ImageOption(
    override val data: ImageData,
    val label: String? = null,
    override var selectIndex: Int = -1,
    override var isSelectable: Boolean = true,
    override val canNotReason: String? = null
) : SelectableOption<ImageData>, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order and createFromParcel reads them in that same
        // order, so reordering either side alone misaligns every later field.
        parcel.writeParcelable(data, flags)
        parcel.writeString(label)
        parcel.writeInt(selectIndex)
        parcel.writeInt(if (isSelectable) {
            1
        } else {
            0
        })
        parcel.writeString(canNotReason)
    }

    companion object CREATOR : Parcelable.Creator<ImageOption> {
        override fun createFromParcel(source: Parcel): ImageOption {
            return ImageOption(
                source.readParcelable<ImageData>(ImageData::class.java.classLoader) as ImageData,
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageOption?> {
            return arrayOfNulls(size)
        }
    }

}
