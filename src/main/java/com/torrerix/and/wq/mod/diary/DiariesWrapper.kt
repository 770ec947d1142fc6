package com.torrerix.and.wq.mod.diary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Wrapper of [ApiDiary]'s list */
@Keep
data class DiariesWrapper(
    @SerializedName(value = "source_list", alternate = ["common_list"])
    val apiDiaries: List<ApiDiary>?
)
