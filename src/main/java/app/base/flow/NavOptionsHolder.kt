/*
 * Creates one shared NavOptions with ScreenNavOptionsBuilder's transitions when the object is
 * first accessed, then reuses it.
 */
package app.base.flow

import androidx.navigation.NavOptions

object NavOptionsHolder {
    val navOptions: NavOptions = androidx.navigation.navOptions(ScreenNavOptionsBuilder)
}
