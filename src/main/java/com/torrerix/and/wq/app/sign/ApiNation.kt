/*
 * Holds one country entry parsed from JSON by Gson and converts it into a NationItem, replacing
 * null fields with empty strings.
 */
package com.torrerix.and.wq.app.sign

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.base.common.data.model.core.DtoConverter

@Keep
data class ApiNation(
    @SerializedName("country_code")
    val callingCode: String? = "",
    @SerializedName("country_cname")
    val countryName: String? = "",
) : DtoConverter<NationItem> {

    override fun convert(): NationItem {
        return NationItem(callingCode.orEmpty(), countryName.orEmpty())
    }
}
