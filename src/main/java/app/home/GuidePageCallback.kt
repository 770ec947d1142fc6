/*
 * Watches page changes of a guide pager and fades in the fragment's bottom next button when the
 * last index of the fragment's guide drawables is selected. The fade runs over 300 ms with linear
 * timing and starts only while the button is not yet visible.
 */
package app.home

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.torrerix.and.wq.app.WelcomeFragment

class GuidePageCallback(
        private val fragment: WelcomeFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.apply {
            // Fade in the "next" button once the last guide page is reached.
            if (position != guideDrawables.size - 1)
                return
            val binding = binding
            // A visible button means a fade already started or the button was shown another way,
            // so no second animation starts.
            if (binding.bottomNextBtn.visibility == View.VISIBLE)
                return
            ObjectAnimator.ofFloat(binding.bottomNextBtn, View.ALPHA, 0f, 1f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    // Visibility flips when the fade starts, while alpha is still 0, so the button
                    // appears without a flash and the check above blocks repeats.
                    override fun onAnimationStart(animation: Animator) {
                        fragment.binding.bottomNextBtn.visibility = View.VISIBLE
                    }
                })
                duration = 300
                interpolator = LinearInterpolator()
                start()
            }
        }
    }
}
