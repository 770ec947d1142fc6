/*
 * Builds the browse entrance for this NavController and invokes it at once.
 */
package shared.android.common.module.main.world

import androidx.navigation.NavController
import app.world.diary.BrowseEntranceSetup

fun NavController.browseEntranceSetup() = BrowseEntranceSetup(this)()
