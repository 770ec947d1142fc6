/*
 * Makes the binding's jsTopJoinFinishBtn visible when an attached animation starts; the other
 * callbacks do nothing.
 */
package app.calendar2

import android.animation.Animator
import android.view.View
import com.torrerix.and.wq.app.journal.SearchFragment

class JoinButtonShowListener(private val fragment: SearchFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Set at start rather than end, so the button is shown for the whole animation.
        fragment.binding.jsTopJoinFinishBtn.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
