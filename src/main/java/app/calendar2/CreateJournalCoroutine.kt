package app.calendar2

import com.torrerix.and.wq.app.journal.CreateFragment

suspend fun CreateJournalCoroutine(fragment: CreateFragment) {
    val vm = fragment.viewModel
    val success = vm.requestToCreate()
    // The keyboard is closed to finish only after creation succeeded.
    if(success) {
        fragment.ensureKeyboardClosedToFinish()
    }
}
