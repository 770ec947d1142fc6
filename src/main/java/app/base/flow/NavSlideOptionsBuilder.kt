package app.base.flow

import androidx.navigation.NavOptionsBuilder

object NavSlideOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // If the destination is already on top, builder is not added a second time.
        builder.launchSingleTop = true
        builder.anim(NavAnimBuilder)
    }
}
