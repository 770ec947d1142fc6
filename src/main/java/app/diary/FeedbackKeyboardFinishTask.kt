package app.diary

import app.base.util.awaitUntilScrolledBottom
import app.base.util.hideKeyboard
import com.torrerix.and.wq.app.base.SoftInputKeyboard
import com.torrerix.and.wq.app.base.popBackStack
import com.torrerix.and.wq.app.self.FeedbackFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the soft keyboard if it is showing and waits for the layout to settle,
 * then leaves the feedback screen.
 */
fun closeKeyboardFinishTask(fragment: FeedbackFragment): suspend CoroutineScope.() -> Unit = {
    if (SoftInputKeyboard.keyboardVisible) {
        // Waiting for the next layout lets the keyboard's resize finish before the screen is
        // popped.
        fragment.binding.inputEt.hideKeyboard()
        fragment.binding.fbRecordPagerSrl.awaitUntilScrolledBottom()
    }
    fragment.popBackStack()
}
