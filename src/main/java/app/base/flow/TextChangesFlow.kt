/*
 * Emits the TextView's current text first, then the text after each edit, until collection stops.
 */
package app.base.flow

import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

fun TextView.textChangesFlow() = channelFlow<CharSequence> {
    trySend(text)
    val watcher = TextChangesWatcher(this)
    addTextChangedListener(watcher)
    // Removing the watcher on close stops edits from sending into a finished flow.
    awaitClose { removeTextChangedListener(watcher) }
}
