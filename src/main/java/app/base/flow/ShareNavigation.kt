package app.base.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.torrerix.and.wq.app.R

/** Opens the share screen of the journal named [name] with its invite [code]. */
fun navigateToShare(navController: NavController, name: String, code: String) =
    navController.navigate(R.id.sha_nav_graph, bundleOf("jouName" to name, "jouCode" to code))
