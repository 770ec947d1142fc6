package app.calendar2

import app.journal.network.JournalApiHolder
import app.log.Logger
import app.network.response.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.journal.model.JournalWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the journal with its members into the view model. Any failure, thrown or returned as
 * ApiResult.Failure, is logged and leaves the held journal as it was.
 */
suspend fun refreshMembers(viewModel: DetailViewModel) {
    val journal = try {
        withContext(Dispatchers.IO) {
            val response = JournalApiHolder.journalApi.getJournal(viewModel.journalId)
            when (val result = response.parse<JournalWrapper>(TypeToken.get(JournalWrapper::class.java).type, Gson())) {
                is ApiResult.Success -> result.data.apiJournal?.convert()
                is ApiResult.Failure -> throw result.error
            }
        }
    } catch (e: Throwable) {
        Logger.logThrowable(e)
        null
    } ?: return
    // LiveData behind the saved state takes values on the main thread only.
    withContext(Dispatchers.Main) { viewModel.saveJournal(journal) }
}
