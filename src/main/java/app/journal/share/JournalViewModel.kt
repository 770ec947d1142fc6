/*
 * Exposes two optional strings read lazily from the saved state under keys "jouCode" and
 * "jouName".
 */
package app.journal.share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class JournalViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    val jouCode by lazy { savedStateHandle.get<String>("jouCode") }
    val jouName by lazy { savedStateHandle.get<String>("jouName") }
}
