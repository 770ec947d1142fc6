/*
 * On animation start, shows the fragment's alphaBucketShadow view; repeat, end and cancel do
 * nothing, so this listener never hides it again.
 */
package app.media.picker.option

import android.animation.Animator
import android.view.View

class AlphaShadowAnimListener(private val fragment : OptionSelectFragment<*, *>) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        fragment.binding.alphaBucketShadow.visibility = View.VISIBLE
    }
}
