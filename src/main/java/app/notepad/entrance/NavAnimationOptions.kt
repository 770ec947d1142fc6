/*
 * Navigation animation block that sets only the exit and pop-enter fade animators, leaving the
 * enter and pop-exit animations unset.
 */
package app.notepad.entrance

import androidx.navigation.AnimBuilder
import com.torrerix.and.wq.app.notepad.R

internal object NavAnimationOptions : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            exit = R.animator.base_nav_exit_fade
            popEnter = R.animator.base_nav_pop_enter_fade
        }
    }
}
