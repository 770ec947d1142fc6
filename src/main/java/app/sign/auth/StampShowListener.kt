/*
 * Animator listener that acts only when its animation starts, by making the fragment's success
 * stamp view visible; the other callbacks do nothing.
 */
package app.sign.auth

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.torrerix.and.wq.app.sign.MainFragment

class StampShowListener(
    private val fragment: MainFragment,
    scaleXAnimator: ObjectAnimator?,
    scaleYAnimator: ObjectAnimator?
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    /**
     * Nothing happens on end or cancel, so the stamp stays visible once the animation has started.
     */
    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    // The success stamp becomes visible as soon as its animation begins
    override fun onAnimationStart(animator: Animator) {
        fragment.binding.smRegisterSuccessStamp.visibility = View.VISIBLE
    }
}
