/*
 * Reacts to a dialog closing by clearing the selection in the editor fragment's rich text view for
 * the stored diary code. The DialogInterface argument is not read, so a null one is fine.
 */
package app.diary.reading

import android.content.DialogInterface
import app.ui.bind.editor.ThreeButtonBinding
import com.torrerix.and.wq.app.diary.EditorFragment

class EditorDismissListener(
        private val fragment: EditorFragment,
        threeButtonBinding: ThreeButtonBinding,
        val diaryCode: String)
    : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        fragment.binding.richTextView.clearSelection(diaryCode)
    }
}
