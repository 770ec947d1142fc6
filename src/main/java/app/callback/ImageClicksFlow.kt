package app.callback

import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ImageClicksFlow(private val editor: RichTextView) {
    private class ImageClickListener(private val collector: ProducerScope<String?>) : RichTextView.OnImageClickListener {
        override fun onImageClick(id: String?) {
            // trySend does not suspend, so a click is dropped when the channel cannot take it right
            // away.
            collector.trySend(id)
        }
    }

    // Forwards image clicks into the channel until it is closed, then removes the listener.
    suspend operator fun invoke(collector: ProducerScope<String?>) {
        editor.onImageClickListener = ImageClickListener(collector)

        // Suspends until the channel is closed or cancelled, then detaches the listener.
        collector.awaitClose { editor.onImageClickListener = null }
    }
}
