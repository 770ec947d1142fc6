/*
 * Describes a group of items by name, count, cover URI and tag, with a mutable check flag, and
 * writes it to a Parcel and back. The lazy hash is built once per instance from cover, name, tag
 * and count but not check, so toggling check leaves it unchanged.
 */
package app.picker.option

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import okio.ByteString.Companion.encodeUtf8

data class OptionBucket(
        val name: String = "",
        val count: Int = 0,
        val cover: Uri = Uri.EMPTY,
        var check: Boolean = false,
        val tag: String? = null

) : Parcelable {

    // MD5 hex of the bucket's fields
    val hash by lazy {
        "$cover!$name#$tag@$count".encodeUtf8().md5().hex()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeParcelable(cover, flags)
        // check is written as 1 or 0, and createFromParcel reads any nonzero int back as true.
        parcel.writeInt(if (check) {
            1
        } else {
            0
        })
        parcel.writeString(tag)

    }

    companion object CREATOR : Parcelable.Creator<OptionBucket> {

        override fun createFromParcel(source: Parcel): OptionBucket {
            // The !! assertions make a parcel holding a null name or cover throw here.
            return OptionBucket(
                    source.readString()!!,
                    source.readInt(),
                    source.readParcelable<Uri>(Uri::class.java.classLoader)!!,
                    source.readInt() != 0,
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<OptionBucket?> {
            return arrayOfNulls(size)
        }
    }

}
