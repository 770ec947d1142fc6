/*
 * Asks the view model to create the journal and closes the keyboard to finish only when creation
 * succeeds.
 */
package app.calendar2

import com.torrerix.and.wq.app.journal.CreateFragment

suspend fun createJournal(fragment: CreateFragment) {
    val viewModel = fragment.viewModel
    val success = viewModel.requestToCreate()
    if(success) {
        fragment.ensureKeyboardClosedToFinish()
    }
}
