/*
 * NavController shortcuts for the journal widgets. The two setup functions build a create or
 * search entrance on the given scope and run its setup. The other two build a navigation for one
 * journal and start it.
 */
package shared.android.common.module.main.journal.widget

import androidx.navigation.NavController
import app.calendar2.model.Journal
import app.journal.widget.OpenJournalNavigation
import app.journal.widget.EnterJournalNavigation
import app.journal.widget.CreateEntranceSetup
import app.journal.widget.SearchEntranceSetup
import kotlinx.coroutines.CoroutineScope

fun NavController.createEntranceSetup(scope: CoroutineScope) = CreateEntranceSetup(scope, this).setup()

fun NavController.searchEntranceSetup(scope: CoroutineScope) = SearchEntranceSetup(scope, this).setup()

fun NavController.openJournal(journal: Journal) = OpenJournalNavigation(journal, this).navigate()

fun NavController.enterJournal(journal: Journal) = EnterJournalNavigation(this, journal).navigate()
