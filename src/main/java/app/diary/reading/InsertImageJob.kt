/*
 * Inserts an image element into the rich text editor by running a script with the image's size,
 * url and id; any failure is logged rather than thrown.
 */
package app.diary.reading

import app.log.Logger
import com.torrerix.and.wq.app.diary.EditorFragment
import com.torrerix.libs.peacock.RichTextView

/** Escapes a value for use inside a single-quoted JavaScript string. */
private fun jsEscape(value: Any?): String = value.toString().replace("\\", "\\\\").replace("'", "\\'")

suspend fun EditorFragment.insertImageJob(image: RichTextView.Image) {
    val editor = binding.richTextEditor
    try {
        // Escaping keeps a quote or backslash in url or id from ending its quoted argument early.
        val script = "Peacock.insertImgElement(${image.width}, ${image.height}, '${jsEscape(image.url)}', '${jsEscape(image.id)}')"
        editor.evaluateScript(script)
    } catch (t: Throwable) {
        Logger.logThrowable(t)
    }
}
