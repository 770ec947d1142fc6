package shared.android.common.module.main.journal.widget

import androidx.navigation.NavController
import app.calendar2.model.Journal
import app.journal.widget.BrowseSetByJournalFirst
import app.journal.widget.BrowseSetByJournalSecond
import app.journal.widget.CreateEntranceSetupCoroutine
import app.journal.widget.SearchEntranceSetupCoroutine
import kotlinx.coroutines.CoroutineScope

fun NavController.createEntranceSetup(scope: CoroutineScope) = CreateEntranceSetupCoroutine(scope, this).setup()

fun NavController.searchEntranceSetup(scope: CoroutineScope) = SearchEntranceSetupCoroutine(scope, this).setup()

fun NavController.openJournal(journal: Journal) = BrowseSetByJournalFirst(journal, this).setByJournal()

fun NavController.enterJournal(journal: Journal) = BrowseSetByJournalSecond(this, journal).setByJournal()
