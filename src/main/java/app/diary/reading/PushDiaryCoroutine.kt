/*
 * Saves the editor's content. It suspends until the editor script returns the rich text, then
 * pushes it through the view model. On success it posts a refresh result if one was requested,
 * then closes the editor.
 */
package app.diary.reading

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.callback.RichTextJsonCallback
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.libs.peacock.RichTextView
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PushDiaryCoroutine(private val fragment: EditorFragment, val refreshRequested: Boolean) {
    suspend fun invokeSuspend() {
        val richTextView = fragment.binding.richTextEditor
        // Runs the editor script and resumes once the content comes back
        val richText = suspendCancellableCoroutine<RichTextView.RichText?> { continuation ->
            richTextView.evaluateWhenReady("Peacock.getRichText();", RichTextJsonCallback(continuation, richTextView, "Peacock.getRichText();", richTextView))
        } ?: return
        // When the push reports failure nothing more happens and the editor stays open. A null
        // rich text has already returned above without pushing.
        if (fragment.viewModel.pushNewDiaryToServer(richText, refreshRequested)) {
            if (refreshRequested) {
                fragment.setFragmentResult("refresh", bundleOf("refresh" to true))
            }
            fragment.finishEditing()
        }
    }

}
