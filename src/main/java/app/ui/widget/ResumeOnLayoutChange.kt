/*
 * Resumes a waiting coroutine the first time the view's bottom grows past a nonzero earlier
 * bottom, and detaches itself before resuming.
 */
package app.ui.widget

import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeOnLayoutChange(private val continuation: CancellableContinuation<Unit>) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Example: a bottom of 800 growing to 1200 resumes, while a first layout from 0 or any
        // shrink is ignored. Removing the listener first keeps a later layout from resuming twice.
        if(oldBottom != 0 && bottom > oldBottom){
            v?.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
}
