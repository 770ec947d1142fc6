package com.torrerix.and.wq.app.self

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 月度数据列表包装类
 */
@Keep
data class MonthSttDataListWrapper(
    @SerializedName("month_list")
    val apiMonthSttDataList: List<ApiMonthSttData>?
)
