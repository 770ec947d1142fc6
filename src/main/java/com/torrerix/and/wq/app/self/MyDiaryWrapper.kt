/*
 * Gson reads the diary data nested under the detail_user key.
 */
package com.torrerix.and.wq.app.self

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyDiaryWrapper(
    @SerializedName("detail_user")
    val mdData: MyDiariesData?
)
