/*
 * Navigation options block: launches single-top, so a destination already on top is reused, and it
 * applies NavAnimationOptions.
 */
package app.notepad.entrance

import androidx.navigation.NavOptionsBuilder

internal object NavOptionsInit : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
            anim(NavAnimationOptions)
        }
    }
}
