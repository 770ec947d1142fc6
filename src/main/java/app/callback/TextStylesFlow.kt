package app.callback

import com.torrerix.libs.peacock.RichTextEditor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextStylesFlow(private val editor: RichTextEditor) {
    private class TextStylesListener(private val collector: ProducerScope<String?>) : RichTextEditor.OnTextStylesListener {
        override fun onTextStylesChanged(styles: String?) {
            // trySend never suspends the editor's callback, so a style change is dropped rather than
            // queued when the channel cannot take it.
            collector.trySend(styles)
        }
    }

    // Forwards text style changes into the channel until it is closed, then removes the listener.
    suspend operator fun invoke(collector: ProducerScope<String?>) {
        editor.onTextStylesListener = TextStylesListener(collector)

        // The editor has a single listener slot, so clearing it on close removes whichever
        // listener is set at that moment.
        collector.awaitClose { editor.onTextStylesListener = null }
    }
}
