package app.calendar

import androidx.navigation.fragment.findNavController
import com.torrerix.and.wq.app.notepad.data.PreferencesProvider
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TurnOnMatchFragment.tryTurnOnMatchCoroutine() {
    var isOpenSuccess: Boolean = false
    try {
        // The load runs on IO; navigation below resumes on the caller's context.
        val response = withContext(Dispatchers.IO) {
            PreferencesProvider.get().load(1)
        }
        response.throwIfError()
        isOpenSuccess = response.isSuccess
    } catch (t: Throwable) {
        Logger.d(t)
    }
    if (isOpenSuccess) {
        this.findNavController().navigate(R.id.notActionTurnOn2Recommended)
    }
}
