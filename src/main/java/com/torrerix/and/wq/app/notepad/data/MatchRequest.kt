/*
 * Gson-mapped match request holding a request code and a numeric state, which can also be passed
 * through a Parcel.
 */
package com.torrerix.and.wq.app.notepad.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming fields that Gson maps by reflection.
 */
@Keep
data class MatchRequest(
    @field:SerializedName("request_code")
    val id: String = "",
    @field:SerializedName("request_state")
    val stateId: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(stateId)
    }

    companion object CREATOR : Parcelable.Creator<MatchRequest> {
        override fun createFromParcel(parcel: Parcel): MatchRequest {
            // Reads fields in the order writeToParcel writes them; a null string fails the
            // non-null assertion.
            return MatchRequest(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MatchRequest?> {
            return arrayOfNulls(size)
        }
    }
}
