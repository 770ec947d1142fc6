/*
 * Turns a view's global layout passes into Unit values on a producer channel. produce registers a
 * listener that sends one value per pass, then suspends until the channel closes and unregisters
 * it.
 */
package app.ui.widget

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

class GlobalLayoutFlowProducer(private val view: View) {
    @ExperimentalCoroutinesApi
    suspend fun ProducerScope<Unit>.produce() {
        val offerer = GlobalLayoutOfferer(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(offerer)
        // Removing the listener on close keeps the view tree from calling into a finished
        // producer.
        awaitClose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(offerer)
        }

    }

    @ExperimentalCoroutinesApi
    class GlobalLayoutOfferer(private val scope: ProducerScope<Unit>) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if(scope.isActive){
                // trySend never suspends the UI thread. When the buffer is full the value is
                // dropped. Inactive scopes are skipped.
                scope.trySend(Unit)
            }
        }
    }
}
