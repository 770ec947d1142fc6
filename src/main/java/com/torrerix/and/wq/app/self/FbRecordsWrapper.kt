package com.torrerix.and.wq.app.self

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 列表包装类
 */
@Keep
data class FbRecordsWrapper(
    @SerializedName("common_list")
    val records: List<FbRecord>? = listOf()
)
