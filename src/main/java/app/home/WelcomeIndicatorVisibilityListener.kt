/*
 * Animator listener that shows the welcome screen's pager indicator as soon as the animation it is
 * attached to starts; its other callbacks do nothing.
 */
package app.home

import android.animation.Animator
import android.view.View
import com.torrerix.and.wq.app.WelcomeFragment

class WelcomeIndicatorVisibilityListener(val fragment: WelcomeFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        fragment.binding.vp2Indicator.visibility = View.VISIBLE
    }
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
