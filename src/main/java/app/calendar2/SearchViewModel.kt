/*
 * Searches for a journal by keyword and joins the journal last found, keeping it in foundJournal
 * between the two calls. A search must return a non-null journal before joinInJournal sends any
 * request; otherwise the join returns false. Both methods run their network calls on the IO
 * dispatcher. They log any exception and report failure as null or false instead of throwing.
 */
package app.calendar2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calendar2.model.Journal
import app.journal.network.JournalApiHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.and.wq.app.journal.model.JournalWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger
import app.network.response.ApiResult

class SearchViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Only searchJournal sets this, and only on a non-null result, so a later search that finds
     * nothing keeps the earlier journal.
     */
    lateinit var foundJournal: Journal

    /**
     * False if no journal was found yet, if validate or the request throws, or on failure; errors
     * are logged, never rethrown.
     */
    suspend fun joinInJournal(): Boolean {
        var joined = false
        try {
            // Only possible after a search has found a journal
            if (::foundJournal.isInitialized) {
                val response = withContext(Dispatchers.IO) {
                    JournalApiHolder.journalApi.joinJournal(foundJournal.id)
                }
                try {
                    response.validate()
                    joined = response.isSuccessful
                } catch (e: Exception) {
                    Logger.logThrowable(e)
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }

        return joined
    }

    suspend fun searchJournal(keyword: String): Journal? {
        try {
            return withContext(Dispatchers.IO) {
                val response = JournalApiHolder.journalApi.searchJournal(keyword)
                val type = TypeToken.get(JournalWrapper::class.java).type
                // Gson decodes the body as JournalWrapper; a Failure's error is thrown, caught
                // below, and turned into null.
                val result = response.parse<JournalWrapper>(type, Gson())
                when (result) {
                    is ApiResult.Success -> {
                        // A missing apiJournal yields null and leaves foundJournal unchanged.
                        val journal = result.data.apiJournal?.convert()
                        if (journal != null) {
                            foundJournal = journal
                        }
                        journal
                    }
                    is ApiResult.Failure -> throw result.error
                }
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }

        return null
    }
}
