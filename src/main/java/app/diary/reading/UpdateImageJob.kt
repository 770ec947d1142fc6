/*
 * Updates an image element already in the editor, found by its id, to a new url and size; failures
 * are logged, not thrown.
 */
package app.diary.reading

import app.log.Logger
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.libs.peacock.RichTextView

/** Escapes a value for use inside a single-quoted JavaScript string. */
private fun jsEscape(value: Any?): String = value.toString().replace("\\", "\\\\").replace("'", "\\'")

suspend fun EditorFragment.updateImageJob(image: RichTextView.Image) {
    val editor = binding.richTextEditor
    try {
        // Arguments go id, url, width, height, unlike the insert script; width and height are left
        // unquoted.
        val script = "Peacock.updateImgElement(" +
                "'${jsEscape(image.id)}', " +
                "'${jsEscape(image.url)}', " +
                "${image.width}, " +
                "${image.height})"
        editor.evaluateScript(script)
    } catch (t: Throwable) {
        Logger.logThrowable(t)
    }
}
