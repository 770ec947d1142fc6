package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Wrapper of [ApiDiary]'s entity */
@Keep
data class DiaryWrapper(
    @SerializedName(value = "publish_diary", alternate = ["detaila_diary"])
    val apiDiary: ApiDiary?
)
