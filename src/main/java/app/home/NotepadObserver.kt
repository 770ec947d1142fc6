/*
 * Makes the adapter rebind its notepad view type whenever notepad info changes; the info itself is
 * not read.
 */
package app.home

import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.MainFragment

/** 记事本信息变化时重新选择记事本类型 */
class NotepadObserver(
    val adapter: MainFragment.JournalAdapter,
) : (NotepadInfo) -> Unit {
    override fun invoke(notepad: NotepadInfo) {
        adapter.notifyViewTypeChanged(adapter.notepadViewType)
    }
}
