/*
 * Loads a diary's HTML into the editor, logging any failure instead of rethrowing it.
 */
package app.diary.reading

import app.log.Logger
import com.torrerix.and.wq.app.diary.EditorFragment
import app.data.diary.Diary

suspend fun EditorFragment.setEditorHtmlJob(diary: Diary) = try {
    binding.richTextEditor.setRichTextHtmlStr(diary.html)
} catch (t: Throwable) {
    Logger.logThrowable(t)
}
