package app.journal.widget

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.base.flow.navigateToShare
import app.calendar2.model.Journal
import com.torrerix.and.wq.app.journal.R

class OpenJournalNavigation(
    private val journal: Journal,
    private val navController: NavController
) {
    fun navigate() {
        // An open journal (a friend has joined) opens page 3 of the journal graph, its diaries, for every
        // member. One still waiting for its first friend goes to sharing, to invite one.
        if (journal.isActive) {
            navController.navigate(
                R.id.jou_nav_graph,
                bundleOf("pageId" to 3, "journalId" to journal.id),
                null,
                null
            )
        } else {
            navigateToShare(navController, journal.name, journal.inviteCode)
        }
    }
}
