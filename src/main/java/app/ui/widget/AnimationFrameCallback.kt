/*
 * Forwards drawable callbacks to a weakly held target callback while watching a one-shot
 * AnimationDrawable for its last frame. The constructor rejects looping drawables and remembers
 * the final frame. Each invalidation is first forwarded to the target. The code then checks
 * whether the drawable's current frame is that final frame. The first time it is, it marks itself
 * finished and, for a CardAnimationCallback, asks the card to stop its animation.
 */
package app.ui.widget

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Drawable.Callback
import app.diary.card.CardAnimationCallback
import java.lang.ref.WeakReference

abstract class AnimationFrameCallback(drawable:AnimationDrawable, callback: Callback)
:Callback{
    /**
     * Held weakly so this callback does not keep the target alive; once the target is collected,
     * forwarding quietly stops.
     */
    private val callbackRef = WeakReference<Callback>(callback)
    private val frameCount: Int
    private val lastFrame: Drawable?
    private var scheduleCount = 0
    private var finished = false
    init {
        val oneShot = drawable.isOneShot
        if(!oneShot)
            throw IllegalStateException("a NON-LOOPING(oneshot) AnimationDrawable is required!")
        frameCount = drawable.numberOfFrames
        lastFrame = drawable.getFrame(frameCount - 1)
    }

    override fun invalidateDrawable(who: Drawable) {
        who?.let{ target->
            callbackRef.get()?.run{
                this.invalidateDrawable(target)
            }
        }

        // The finished flag makes the stop run only once, even though the last frame may be
        // invalidated again.
        if(finished)
            return
        val lf= lastFrame
        if(lf != null && (lf == who.current)){
            finished = true
            when(this){
                is CardAnimationCallback->{
                    this.card.stopAnimation()
                }
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        who?.let{ target->
            callbackRef.get()?.run{
                this.scheduleDrawable(target, what, time)
            }
        }
        scheduleCount++
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        who?.let{ target->
            callbackRef.get()?.run{
                this.unscheduleDrawable(target, what)
            }
        }
    }
}
