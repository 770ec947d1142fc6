/*
 * Asks the notepad API to turn on the match feature on the IO dispatcher, then navigates to the
 * recommended screen only if validation passes and the response is successful. Any throwable is
 * logged and skips navigation.
 */
package app.calendar

import androidx.navigation.fragment.findNavController
import app.journal.network.NotepadApiHolder
import app.log.Logger
import com.torrerix.and.wq.app.notepad.R
import com.torrerix.and.wq.app.notepad.TurnOnMatchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TurnOnMatchFragment.tryTurnOnMatchCoroutine() {
    var isOpenSuccess: Boolean = false
    try {
        val response = withContext(Dispatchers.IO) {
            NotepadApiHolder.notepadApi.setMatchFeature(1)
        }
        response.validate()
        isOpenSuccess = response.isSuccessful
    } catch (t: Throwable) {
        Logger.logThrowable(t)
    }
    if (isOpenSuccess) {
        this.findNavController().navigate(R.id.notActionTurnOn2Recommended)
    }
}
