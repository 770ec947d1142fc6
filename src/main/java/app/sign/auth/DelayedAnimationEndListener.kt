/*
 * Animator listener for the registration success sequence: when the animation it is attached to
 * ends, it starts a coroutine in the fragment's view-lifecycle scope and then calls
 * finishRegisterSuccessAnimation on that fragment.
 */
package app.sign.auth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import app.base.flow.viewLifecycleScope
import com.torrerix.and.wq.app.sign.MainFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedAnimationEndListener(
    private val fragment: MainFragment,
    maskAnimator: ObjectAnimator?,
    buttonFadeAnimator: ObjectAnimator?,
    stampAnimatorSet: AnimatorSet?
) : Animator.AnimatorListener {

    /**
     * Cancellation needs no handling here: Animator still calls onAnimationEnd after a cancel, so
     * the delayed finish runs either way.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

    // Waits 800 ms after the animation ends before handing back to the fragment
    override fun onAnimationEnd(animator: Animator) {
        fragment.viewLifecycleScope.launch {
            delay(800L)
            fragment.finishRegisterSuccessAnimation()
        }
    }
}
