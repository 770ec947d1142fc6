/*
 * Holds a titled group of country entries parsed from JSON and converts it, including each nested
 * entry, into a NationBlockItem.
 */
package com.torrerix.and.wq.app.sign

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.base.common.data.model.core.DtoConverter
import app.base.common.data.model.core.convertOrEmpty

@Keep
data class ApiNationBlock(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("country_list")
    val countries: List<ApiNation>? = emptyList(),
) : DtoConverter<NationBlockItem> {

    override fun convert(): NationBlockItem {
        // If countries is null, the safe call yields null and orEmpty then gives an empty list.
        return NationBlockItem(title.orEmpty(), countries?.convertOrEmpty().orEmpty())
    }
}
