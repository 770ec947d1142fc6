/*
 * Switches the detail fragment that owns the header holder into name editing, then refreshes the
 * editor input to match the new mode.
 */
package app.calendar2

import app.calendar2.model.Journal
import com.torrerix.and.wq.app.journal.DetailFragment

suspend fun editJournalName(
    holder: DetailFragment.MemberAdapter.HeadHolder, journalData: Journal
) {
    val fragment = holder.adapter.fragment
    fragment.setEditMode(DetailFragment.EditMode.IN_J_NAME)
    fragment.updateEditorInput()
}
