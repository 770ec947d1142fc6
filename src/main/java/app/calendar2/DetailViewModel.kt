package app.calendar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calendar2.model.Journal
import app.journal.network.JournalApiHolder
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The journal [journalId] with its members; an admin renames, re-describes and re-themes it, any member quits. */
class DetailViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val journalId by lazy { savedStateHandle.get<String>("journalId") ?: "" }

    val journal: LiveData<Journal> = savedStateHandle.getLiveData(SSH_KEY_JOURNAL)

    /** Stores the journal, which the observers of [journal] then see; on the main thread only. */
    fun saveJournal(journal: Journal) {
        savedStateHandle[SSH_KEY_JOURNAL] = journal
    }

    suspend fun modifyJournalName(name: String) = modify("journal_name", name) { it.copy(name = name) }

    suspend fun modifyJournalDesc(desc: String) = modify("desc", desc) { it.copy(description = desc) }

    suspend fun changeTheme(theme: Int) = modify("cover_type", theme.toString()) { it.copy(icon = theme) }

    /** Any failure is logged and gives false. */
    suspend fun quitJournal(): Boolean = try {
        withContext(Dispatchers.IO) { JournalApiHolder.journalApi.quitJournal(journalId) }.validate().isSuccessful
    } catch (e: Exception) {
        Logger.logThrowable(e)
        false
    }

    /** Sends the change of [key] to [value]; once the backend took it, the held journal is [changed] likewise. */
    private suspend fun modify(key: String, value: String, changed: (Journal) -> Journal): Boolean = try {
        withContext(Dispatchers.IO) { JournalApiHolder.journalApi.modifyJournal(journalId, key, value) }.validate()
        journal.value?.let { saveJournal(changed(it)) }
        true
    } catch (e: Exception) {
        Logger.logThrowable(e)
        false
    }

    companion object {
        private const val SSH_KEY_JOURNAL = "journal"
    }
}
