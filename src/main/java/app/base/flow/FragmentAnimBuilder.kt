/*
 * Supplies the animation resources for screen transitions, with one resource for each of enter,
 * exit, popEnter and popExit.
 */
package app.base.flow

import androidx.navigation.AnimBuilder
import com.torrerix.and.wq.base.R

object FragmentAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        // Enter and exit apply on forward navigation, while popEnter and popExit apply when
        // returning through the back stack.
        builder.enter = R.anim.base_screen_slide_in_fr
        builder.exit = R.anim.base_screen_fade_out
        builder.popEnter = R.anim.base_screen_fade_in
        builder.popExit = R.anim.base_screen_slide_out_tr
    }
}
