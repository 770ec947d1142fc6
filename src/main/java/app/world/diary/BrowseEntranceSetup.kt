/*
 * Callable that opens the wor_nav_graph destination using the shared horizontal slide navigation
 * options.
 */
package app.world.diary

import androidx.navigation.NavController
import com.torrerix.and.wq.app.R
import com.torrerix.and.wq.app.base.horSlideOptions

class BrowseEntranceSetup(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.wor_nav_graph, null, horSlideOptions.value)
    }
}
