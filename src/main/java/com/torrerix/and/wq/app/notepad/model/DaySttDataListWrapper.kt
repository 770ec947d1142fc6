/*
 * Wraps the common_list array of a response so Gson can read the day status records.
 */
package com.torrerix.and.wq.app.notepad.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DaySttDataListWrapper(
    @SerializedName("common_list")
    val apiDaySttDataList: List<ApiDaySttData>?,
)
