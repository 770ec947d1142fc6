/*
 * Builds the binding for the fragment's layout by looking up its four child views by id and
 * wrapping them together with the root view.
 */
package com.torrerix.and.wq.app.sign

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrerix.and.wq.app.sign.databinding.SignFragmentUselessBinding

object ViewBinder : (View) -> SignFragmentUselessBinding {

    override fun invoke(view: View): SignFragmentUselessBinding {
        // id is updated before each lookup and lookups stop at the first miss, so the exception
        // below names exactly the first view not found.
        var id = R.id.su_app_name_iv
        val appNameIv = view.findViewById<ImageView>(id)
        if (appNameIv != null) {
            id = R.id.su_go_next_btn
            val goNextBtn = view.findViewById<Button>(id)
            if (goNextBtn != null) {
                id = R.id.su_just_img_iv
                val justImgIv = view.findViewById<ImageView>(id)
                if (justImgIv != null) {
                    id = R.id.su_xh_texture_bg_view
                    val textureBgView = view.findViewById<View>(id)
                    if (textureBgView != null) {
                        // The root must be a ConstraintLayout; otherwise this cast throws
                        // ClassCastException rather than the exception below.
                        return SignFragmentUselessBinding(view as ConstraintLayout, appNameIv, goNextBtn, justImgIv, textureBgView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
