/*
 * Sets only the enter and exit animator resources for navigation and leaves popEnter and popExit
 * unset.
 */
package app.base.flow

import androidx.navigation.AnimBuilder
import com.torrerix.and.wq.base.R

object NavAnimBuilder : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.enter = R.animator.base_nav_slide_in_fl
        builder.exit = R.animator.base_nav_slide_out_tr
    }
}
