/*
 * Animator listener that removes the logo-and-name image from layout when its animation ends,
 * including after a cancel, because Animator calls onAnimationEnd after onAnimationCancel.
 */
package app.home

import android.animation.Animator
import android.view.View
import com.torrerix.and.wq.app.WelcomeFragment

class WelcomeLogoHideListener(val fragment: WelcomeFragment) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        fragment.binding.logoAndNameIv.visibility = View.GONE
    }
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationStart(animator: Animator) = Unit
}
