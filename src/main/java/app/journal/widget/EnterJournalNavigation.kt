/*
 * Calling navigate enters the journal navigation graph with pageId 4 and the held journal's id
 * under journalId, using default options and no extras.
 */
package app.journal.widget

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.calendar2.model.Journal
import com.torrerix.and.wq.app.journal.R

class EnterJournalNavigation(
    private val navController: NavController,
    private val journal: Journal
) {
    fun navigate() {
        navController.navigate(
            R.id.jou_nav_graph,
            bundleOf("pageId" to 4, "journalId" to journal.id),
            null,
            null
        )
    }
}
