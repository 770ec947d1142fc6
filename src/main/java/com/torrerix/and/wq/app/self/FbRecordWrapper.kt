package com.torrerix.and.wq.app.self

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个留言包装类
 */
@Keep
data class FbRecordWrapper(
    @SerializedName("common_suggest")
    val record: FbRecord? = FbRecord()
)
