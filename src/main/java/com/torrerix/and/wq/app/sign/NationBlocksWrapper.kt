/*
 * Wraps the list of country groups found under the type_country_list JSON key, for Gson parsing.
 */
package com.torrerix.and.wq.app.sign

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NationBlocksWrapper(
    @SerializedName("type_country_list")
    val blocks: List<ApiNationBlock>? = emptyList(),
)
