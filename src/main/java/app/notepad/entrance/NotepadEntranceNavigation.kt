package app.notepad.entrance

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.notepad.R
import kotlinx.coroutines.CoroutineScope

class NotepadEntranceNavigation(
    private val notepad: NotepadInfo,
    private val scope: CoroutineScope,
    private val navController: NavController,
) {
    /** Opens the notepad graph, telling it whether the notepad's naming was already set up. */
    fun navigate() {
        // The bundle key must match the argument name the graph reads. Single-top keeps repeated
        // taps from stacking duplicate copies.
        navController.navigate(
            R.id.not_nav_graph,
            bundleOf("hasNamingInit" to notepad.hasNamingInit),
            navOptions(NavOptionsInit),
            null,
        )
    }
}
