package app.diary.reading

import app.callback.RichTextJsonCallback
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PushDiaryCoroutine(private val fragment: EditorFragment, val refreshRequested: Boolean) {
    suspend fun invokeSuspend() {
        val richTextView = fragment.binding.richTextView
        // Runs the editor script and resumes once the content comes back
        val richText = suspendCancellableCoroutine<RichTextView.RichText> { continuation ->
            richTextView.render("Peacock.getRichText();", RichTextJsonCallback(continuation, richTextView, "Peacock.getRichText();", richTextView))
        }
        // On false, nothing else happens: the refresh result is not sent and finishEditing is not
        // called.
        if (fragment.viewModel.pushNewDiaryToServer(richText, refreshRequested)) {
            // The refresh result goes back only when requested, and always before finishEditing
            // runs.
            if (refreshRequested) {
                l.a.a.b.a_2.d0(fragment, "refresh", l.a.a.b.a_2.f("refresh" to true))
            }
            fragment.finishEditing()
        }
    }

}
