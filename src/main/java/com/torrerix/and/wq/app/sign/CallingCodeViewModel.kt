/*
 * Loads the calling-code table from a JSON raw resource and publishes it through tableItems as one
 * flat list of title and nation rows.
 */
package com.torrerix.and.wq.app.sign

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.common.data.model.core.convertOrEmpty
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The nations by block, from the list shipped in res/raw, flattened into title and nation rows. */
class CallingCodeViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableTableItems = MutableLiveData<List<TableItem>>()
    val tableItems: LiveData<List<TableItem>> = mutableTableItems

    /**
     * Reading and parsing run on Dispatchers.IO, but the LiveData is set back on the caller's
     * context. LiveData.setValue must run on the main thread, so call this from a main-thread
     * coroutine.
     */
    suspend fun loadCountries() {
        val wrapper = withContext(Dispatchers.IO) {
            getApplication<Application>().resources.openRawResource(R.raw.sign_nation_blocks).reader()
                .use { Gson().fromJson(it, NationBlocksWrapper::class.java) }
        }
        // Each block yields its title row followed by one row per nation. Blocks of 3 and 2
        // nations give 7 rows: title, 3 nations, title, 2 nations.
        mutableTableItems.value = wrapper.blocks.convertOrEmpty().flatMap { block ->
            listOf(TableItem(TableItem.ItemType.TITLE, block.title)) +
                block.countries.map { TableItem(TableItem.ItemType.NATION, it) }
        }
    }
}
