/*
 * Turns a WebView script result into a Boolean and resumes the waiting coroutine with it, or with
 * the thrown error.
 */
package app.callback

import android.webkit.ValueCallback
import app.log.Logger
import com.torrerix.libs.peacock.RichTextEditor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class BooleanResultCallback(private val continuation: CancellableContinuation<Boolean>, editor: RichTextEditor) :
    ValueCallback<String> {
    override fun onReceiveValue(jsonString: String?) {
        try {
            // Only the text "true", in any letter case, yields true; null or JSON such as "1"
            // yields false.
            continuation.resume(jsonString.toBoolean())
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            continuation.resumeWithException(e)
        }
    }
}
