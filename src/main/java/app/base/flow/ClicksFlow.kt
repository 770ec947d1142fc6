/*
 * Turns each click on the view into an emission of the view itself, as a cold flow.
 */
package app.base.flow

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

fun View.clicksFlow() = channelFlow<View> {
    setOnClickListener { trySend(this@clicksFlow) }
    // Installing the listener replaces any earlier click listener on the view, and closing sets it
    // to null rather than restoring one.
    awaitClose { setOnClickListener(null) }
}
