/*
 * Parses a WebView script result as JSON into a rich text object and resumes the waiting coroutine
 * with it.
 */
package app.callback

import android.webkit.ValueCallback
import app.log.Logger
import com.google.gson.Gson
import com.torrerix.libs.peacock.RichTextView
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RichTextJsonCallback(
        private val continuation: CancellableContinuation<RichTextView.RichText?>,
        richTextView: RichTextView, json: String,
        val view: RichTextView
) :
    ValueCallback<String> {
    override fun onReceiveValue(jsonString: String?) {
        try {
            // A parse failure is logged and replaced by an empty rich text, so malformed JSON
            // gives the caller a value rather than an exception.
            val richText = try {
                Gson().fromJson(jsonString, RichTextView.RichText::class.java)
            } catch (e: Throwable) {
                Logger.logThrowable(e)
                RichTextView.RichText()
            }
            continuation.resume(richText)
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            continuation.resumeWithException(e)
        }
    }
}
