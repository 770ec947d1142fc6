/*
 * Navigation options that apply only FragmentAnimBuilder's transitions, with no single-top or
 * pop-up settings.
 */
package app.base.flow

import androidx.navigation.NavOptionsBuilder

object ScreenNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(FragmentAnimBuilder)
    }
}
