/*
 * Sets the binding's searchScrollV to GONE once an attached animation ends; the other callbacks do
 * nothing.
 */
package app.calendar2

import android.animation.Animator
import android.view.View
import com.torrerix.and.wq.app.journal.SearchFragment

class SearchScrollHideListener(private val fragment: SearchFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Hidden only at the end, so the view stays laid out and visible while it animates out.
        fragment.binding.searchScrollV.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
