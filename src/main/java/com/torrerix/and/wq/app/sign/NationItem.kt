package com.torrerix.and.wq.app.sign

data class NationItem(val callingCode: String, val countryName: String)

data class NationBlockItem(val title: String, val countries: List<NationItem>)

/** One row of the calling-code table: a block's title (payload String) or a nation (payload NationItem). */
data class TableItem(val type: ItemType, val payload: Any?) {
    enum class ItemType { TITLE, NATION }
}
