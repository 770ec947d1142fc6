/*
 * Wraps a response's filter_list array; null if the key is absent.
 */
package com.torrerix.and.wq.app.self

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DiaFiltersWrapper(@SerializedName("filter_list") val apiDiaFilters: List<ApiDiaFilter>?)
