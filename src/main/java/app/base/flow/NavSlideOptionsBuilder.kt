package app.base.flow

import androidx.navigation.NavOptionsBuilder

object NavSlideOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        // If the destination is already on top, it is not added a second time.
        it.launchSingleTop = true
        it.anim(NavAnimBuilder)
    }
}
