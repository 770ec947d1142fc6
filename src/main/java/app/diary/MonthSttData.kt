/*
 * Parcelable month summary. writeToParcel and createFromParcel must keep the same field order:
 * month, then yearMonth, then total.
 */
package app.diary

import android.os.Parcel
import android.os.Parcelable

data class MonthSttData(
    val month: Int,
    val yearMonth: String,
    val total: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeString(yearMonth)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MonthSttDataCreator : Parcelable.Creator<MonthSttData> {
        override fun createFromParcel(parcel: Parcel): MonthSttData {
            // Reads the fields in the order they were written. The !! throws if the parcel held a
            // null string.
            return MonthSttData(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MonthSttData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MonthSttDataCreator()
    }
}
