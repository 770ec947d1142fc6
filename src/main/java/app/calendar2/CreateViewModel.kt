/*
 * Holds the new journal's theme id and sends the create request on the IO dispatcher, taking the
 * journal name from saved state.
 */
package app.calendar2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.journal.network.JournalApiHolder
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @see [requestToCreate]
 */
class CreateViewModel(val savedState: SavedStateHandle) : ViewModel() {

    /**
     * Live data backed by saved state under "themeId", with theme 1 as the default, built on first
     * access.
     */
    val themeId by lazy {
        savedState.getLiveData(
            "themeId", 1
        )
    }

    fun getThemeId() = themeId.value ?: 1

    suspend fun requestToCreate(): Boolean {
        // Any failure, including one raised by validate(), is logged and returned as false.
        return try {
            val netResponse = withContext(Dispatchers.IO) {
                // A missing journal name is sent as an empty string.
                JournalApiHolder.journalApi.createJournal(
                    savedState.get<String>("journalName") ?: "", getThemeId()
                )
            }.also { it.validate() }
            netResponse.isSuccessful
        } catch (t: Throwable) {
            Logger.logThrowable(t)
            false
        }
    }
}
