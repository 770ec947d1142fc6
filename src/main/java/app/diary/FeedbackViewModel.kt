/*
 * Loads the user's own feedback records page by page and submits new suggestions, calling the API
 * on the IO dispatcher and publishing pages to previewRecords on the main thread. Both methods
 * share lastRecordId as the paging cursor: each non-empty page moves it to the last record's id,
 * and a successful send sets it when it is still "0". Any failure is logged and returned as false
 * or null instead of being thrown.
 */
package app.diary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.self.FbRecord
import com.torrerix.and.wq.app.self.FbRecordWrapper
import com.torrerix.and.wq.app.self.FbRecordsWrapper
import app.network.response.ApiResult
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel : ViewModel() {

    val previewRecords = MutableLiveData<List<FbRecord>>()

    // Paging cursor: id of the last loaded record, "0" means the first page
    private var lastRecordId = "0"

    /**
     * Returns false only when the request or parsing fails. An empty page still returns true but
     * changes neither the cursor nor previewRecords. Pass reset=true to start again from the first
     * page.
     */
    suspend fun getPreviewPageRecord(reset: Boolean): Boolean {
        if (reset) lastRecordId = "0"
        val records = withContext(Dispatchers.IO) {
            try {
                val response = ApiHolder.getApi().listSuggestionsBySelf(lastRecordId)
                val gson = Gson()
                val typeOfT = TypeToken.get(FbRecordsWrapper::class.java).type
                when (val result = response.parse<FbRecordsWrapper>(typeOfT, gson)) {
                    is ApiResult.Success -> result.data.records
                    is ApiResult.Failure -> throw result.error
                }
            } catch (e: Throwable) {
                Logger.error(e)
                null
            }
        } ?: return false

        if (records.isNotEmpty()) {
            // For example, a page ending with id "57" makes the next call send "57" as the cursor.
            lastRecordId = records.last().id
            withContext(Dispatchers.Main) {
                previewRecords.value = records
            }
        }
        return true
    }

    suspend fun sendMySuggestion(content: String): FbRecord? {
        return try {
            val newRecord = withContext(Dispatchers.IO) {
                val response = ApiHolder.getApi().createSuggest(content)
                val gson = Gson()
                val typeOfT = TypeToken.get(FbRecordWrapper::class.java).type
                when (val result = response.parse<FbRecordWrapper>(typeOfT, gson)) {
                    is ApiResult.Success -> result.data.record!!
                    is ApiResult.Failure -> throw result.error
                }
            }
            // The cursor is set only while it is still "0", so a cursor that already came from
            // loaded pages stays where it is.
            if (lastRecordId == "0") lastRecordId = newRecord.id
            newRecord
        } catch (e: Throwable) {
            Logger.error(e)
            null
        }
    }
}
