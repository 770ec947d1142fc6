/*
 * Gson maps four snake_case JSON keys onto diary counts and ApiDiary lists; every field is
 * nullable, so a missing key gives null.
 */
package com.torrerix.and.wq.app.self

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrerix.and.wq.mod.diary.ApiDiary

@Keep
data class MyDiariesData(
    @SerializedName("collect_diary_count")
    val collectedCount: Int?,
    @SerializedName("create_diary_count")
    val myWritingCount: Int?,
    @SerializedName("collect_diary_list")
    val collected: List<ApiDiary>?,
    @SerializedName("create_diary_list")
    val myWriting: List<ApiDiary>?
)
