/*
 * Wraps a suspend step that dismisses the bottom sheet dialog it was built with, keeping the
 * fragment and target text alongside it.
 */
package app.diary.reading

import com.torrerix.and.wq.app.diary.EditorFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissDialogCoroutine(val editorFragment: EditorFragment, val targetText: String, private val dialog: BottomSheetDialog) {
    suspend fun invokeSuspend() {
        dialog.dismiss()
    }

}
