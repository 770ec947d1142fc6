/*
 * Makes the binding's resultScrollV visible when an attached animation starts; the end, cancel and
 * repeat callbacks do nothing.
 */
package app.calendar2

import android.animation.Animator
import android.view.View
import com.torrerix.and.wq.app.journal.SearchFragment

class ResultScrollShowListener(private val fragment: SearchFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Set at start, so the view is already visible while it animates in.
        fragment.binding.resultScrollV.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
