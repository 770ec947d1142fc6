package app.base.flow

import androidx.navigation.AnimBuilder
import com.torrerix.and.wq.base.R

/**
 * Enter and exit apply when navigating forward; popEnter and popExit apply on back.
 */
object FragmentAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(it: AnimBuilder) {
        it.enter = R.anim.base_screen_slide_in_fr
        it.exit = R.anim.base_screen_fade_out
        it.popEnter = R.anim.base_screen_fade_in
        it.popExit = R.anim.base_screen_slide_out_tr
    }
}
