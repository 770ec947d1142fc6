/*
 * Holds one feedback record parsed from JSON and passes it between components as a Parcelable.
 * Nullable backing fields keep what was parsed, and the public lazy properties expose non-null
 * values with defaults, each worked out once on first read. writeToParcel and FbRecordCreator must
 * keep the same field order and the same 1/0 presence flags.
 */
package com.torrerix.and.wq.app.self

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class FbRecord(
    @SerializedName("suggest_code") private val code: String? = "",
    @SerializedName("suggest_content") private val _content: String? = "",
    @SerializedName("suggest_type") private val _type: Int? = 1,
    @SerializedName("create_time") private val time: Long? = 0L
) : Parcelable {
    val id: String by lazy { code ?: "" }

    val content: String by lazy { _content ?: "" }

    /**
     * A missing type falls back to 1, matching the constructor default.
     */
    val type: Int by lazy { _type ?: 1 }

    // The server time is in seconds.
    val formattedTime: String by lazy {
        // A null time makes !! throw, and the catch then returns the fixed fallback string. The
        // text follows the device's default time zone.
        try {
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            format.format(Date(time!! * 1000))
        } catch (t: Throwable) {
            "1970.01.01 00:00:00"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(_content)
        // A 1 flag followed by the value, or a lone 0, lets a null type survive the round trip;
        // time uses the same scheme.
        _type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    class FbRecordCreator : Parcelable.Creator<FbRecord> {
        override fun createFromParcel(parcel: Parcel): FbRecord {
            // Fields are read in exactly the order writeToParcel wrote them, flags before values.
            return FbRecord(
                code = parcel.readString(),
                _content = parcel.readString(),
                _type = if (parcel.readInt() != 0) parcel.readInt() else null,
                time = if (parcel.readInt() != 0) parcel.readLong() else null,
            )
        }

        override fun newArray(size: Int): Array<FbRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FbRecord> = FbRecordCreator()
    }
}
