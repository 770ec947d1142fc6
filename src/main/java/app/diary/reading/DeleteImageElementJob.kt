/*
 * Runs a script in the rich text editor that deletes the image element with the given id, logging
 * and swallowing any failure.
 */
package app.diary.reading

import android.app.Dialog
import app.log.Logger
import com.torrerix.and.wq.app.diary.EditorFragment

/** 删除日记网页中的图片元素的异步任务 */
private class DeleteImageElementJob(
  private val editorFragment: EditorFragment,
  private val elementId: String,
  private val dialog: Dialog,
) {

  suspend fun run() {
    // 删除图片时，无论如何都不应抛出错误
    editorFragment.binding.richTextEditor.run {
      try {
        evaluateScript("Peacock.deleteImgElement('$elementId')")
      } catch (e: Throwable) {
        Logger.logThrowable(e)
      }
    }
    // The dialog is dismissed even when the script throws, because the catch above swallows the
    // error.
    dialog.dismiss()
  }
}
