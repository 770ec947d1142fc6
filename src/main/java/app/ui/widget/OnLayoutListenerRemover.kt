/*
 * A coroutine handler that detaches the given layout change listener from the view, whatever the
 * cause passed in.
 */
package app.ui.widget

import android.view.View

class OnLayoutListenerRemover(private val listener: ResumeOnLayoutChange, private val view: View) : (Throwable?)->Unit {
    override fun invoke(cause: Throwable?) {
        view.removeOnLayoutChangeListener(listener)
    }
}
