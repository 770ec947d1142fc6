package app.diary.reading

import com.torrerix.and.wq.app.diary.EditorFragment
import d.f.a.a.e.d_2

/**
 * Suspending step whose body only dismisses the dialog it was given.
 */
internal class DismissDialogCoroutine(val editorFragment: EditorFragment, val targetText: String, private val dialog: d_2) {
    suspend fun invokeSuspend() {
        dialog.dismiss()
    }

}
