/*
 * Keeps one notepad record and a list of matched notepads in the SavedStateHandle, and exposes
 * each as plain LiveData and as LiveData of SingleEvent wrappers. Each of the three suspend
 * editors sends one field to the notepad API on the IO dispatcher. On a successful response, it
 * copies the stored notepad with the new value and writes it back, which updates the observers. An
 * editor returns true only after that local write, and any exception is logged and turns into
 * false.
 */
package app.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.base.flow.SingleEvent
import app.calendar.model.NotepadInfo
import app.journal.network.NotepadApiHolder
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetailViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val notepadLive: LiveData<NotepadInfo> = savedStateHandle.getLiveData<NotepadInfo>(SSH_KEY_NOTEPAD)

    /**
     * Each emission of notepadLive is wrapped in a new SingleEvent, one per emission.
     */
    val notepadBox: LiveData<SingleEvent<NotepadInfo>> = notepadLive.map { SingleEvent(it) }

    val matchedLive: LiveData<List<NotepadInfo>> = savedStateHandle.getLiveData<List<NotepadInfo>>(SSH_KEY_MATCHED)

    val matchedBox: LiveData<SingleEvent<List<NotepadInfo>>> = matchedLive.map { SingleEvent(it) }

    fun saveNotepad(notepad: NotepadInfo) {
        savedStateHandle[SSH_KEY_NOTEPAD] = notepad
    }

    fun getNotepad(): NotepadInfo {
        // Falls back to NotepadInfo.EMPTY when nothing is saved, so an edit made before
        // saveNotepad is copied onto EMPTY.
        return savedStateHandle[SSH_KEY_NOTEPAD] ?: NotepadInfo.EMPTY
    }

    suspend fun modifyDesc(desc: String): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                NotepadApiHolder.notepadApi.save("desc", desc)
            }
            // Runs before the success check, so an exception thrown here skips the local update
            // and the method returns false.
            response.validate()
            if (response.isSuccessful) {
                // Switches to Main because writing the handle sets a LiveData value, which must
                // happen on the main thread.
                withContext(Dispatchers.Main) {
                    val notepad = getNotepad().copy(
                        desc = desc
                    )
                    saveNotepad(notepad)
                }
                return true
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
        return false
    }

    suspend fun modifyName(name: String): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                NotepadApiHolder.notepadApi.save("journal_name", name)
            }
            response.validate()
            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    val notepad = getNotepad().copy(
                        name = name
                    )
                    saveNotepad(notepad)
                }
                return true
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
        return false
    }

    suspend fun modifyTheme(theme: Int): Boolean {
        try {
            val response = withContext(Dispatchers.IO) {
                // The theme goes to the API as text but is stored locally as the Int coverType.
                NotepadApiHolder.notepadApi.save("cover_type", theme.toString())
            }
            response.validate()
            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    val notepad = getNotepad().copy(
                        coverType = theme
                    )
                    saveNotepad(notepad)
                }
                return true
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
        return false
    }

    companion object {
        /**
         * Both getLiveData and set use this key, so saveNotepad writes reach notepadLive and
         * notepadBox.
         */
        private const val SSH_KEY_NOTEPAD = "notepad"
        private const val SSH_KEY_MATCHED = "matched"
    }
}
