/*
 * Ties a one-shot frame animation to a diary card, so that once its last frame is drawn, the base
 * callback stops the card's animation.
 */
package app.diary.card

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable.Callback
import android.widget.ImageView
import app.ui.widget.AnimationFrameCallback

class CardAnimationCallback(drawable: AnimationDrawable, animation: AnimationDrawable, callback: Callback, view: ImageView, val card: DiaryListCardView)
    : AnimationFrameCallback(animation, callback){
}
