/*
 * Calling setup navigates into the journal navigation graph with pageId 1 as its argument bundle,
 * default options and no extras.
 */
package app.journal.widget

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.torrerix.and.wq.app.journal.R
import kotlinx.coroutines.CoroutineScope

class CreateEntranceSetup(
    private val scope: CoroutineScope,
    private val navController: NavController
) {
    fun setup() {
        navController.navigate(R.id.jou_nav_graph, bundleOf("pageId" to 1), null, null)
    }
}
