/*
 * Runs as a suspend function to toggle the bucket list panel. It either hands off to the
 * fragment's hide animation or slides the list down by its own height while fading the shadow to
 * half opacity, with the bucket-name label's drawable started alongside.
 */
package app.media.picker.option

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CoroutineScope

class BucketListToggle(val fragment: OptionSelectFragment<*, *>) : suspend (CoroutineScope) -> Unit {

    // Slides the bucket list in unless it is already shown or still animating; otherwise hides it.
    override suspend fun invoke(scope: CoroutineScope) {
        val contentViewHeight = fragment.binding.bucketItemStageRv.height
        val alpha = fragment.binding.alphaBucketShadow.alpha
        val translationY = fragment.binding.bucketItemStageRv.translationY
        // A non-zero shadow alpha or offset covers both the shown state and a show animation still
        // running, so a repeated tap hides the list instead of restarting the slide.
        if (alpha > 0 || translationY > 0) {
            fragment.playHideAnimation()
        } else {
            ObjectAnimator.ofFloat(fragment.binding.bucketItemStageRv, View.TRANSLATION_Y, contentViewHeight.toFloat()).also { objectAnimator ->
                ObjectAnimator.ofFloat(fragment.binding.alphaBucketShadow, View.ALPHA, 0.5F).also { shadowAlphaAnimator ->
                    shadowAlphaAnimator.addListener(AlphaShadowAnimListener(fragment))
                    // If the drawable has not been produced yet, the label icon is left untouched
                    // and only the slide runs.
                    fragment.rotateDownDrawable.value?.also { drawable ->
                        fragment.binding.curBucketNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        drawable.start()
                    }
                    AnimatorSet().also { set ->
                        set.interpolator = LinearInterpolator()
                        // Both animators share this 250 ms linear timing because playTogether
                        // starts them at once.
                        set.duration = 250L
                        set.playTogether(objectAnimator, shadowAlphaAnimator)
                        set.start()
                    }
                }
            }
        }
    }
}
