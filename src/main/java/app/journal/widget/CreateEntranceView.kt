/*
 * Inflates the create-entrance layout into a full-size ConstraintLayout and exposes its image and
 * tip text views through a binding built once in init.
 */
package app.journal.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.journal.databinding.JouEntranceViewCreateBinding
import com.torrerix.and.wq.app.journal.R

class CreateEntranceView(context: Context) : ConstraintLayout(context, null, 0, 0) {
    val binding: JouEntranceViewCreateBinding

    init {
        // A parent that adds this view without passing its own params keeps these, so the view
        // fills both dimensions.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With this as root and attachToRoot false, the layout's root gets params from this view,
        // and the next line attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.jou_entrance_view_create, this, false)
        addView(view)
        this.binding = bindViews(view)
    }

    /**
     * Checks create_entrance_iv, then create_tip_txt_tv, and throws a NullPointerException with
     * the resource name of the first one missing. The cast below needs a ConstraintLayout root.
     */
    fun bindViews(rootView: View): JouEntranceViewCreateBinding {
        val ivCreate = rootView.findViewById<ImageView>(R.id.create_entrance_iv)
        if (ivCreate == null) {
            val missingId = rootView.resources.getResourceName(R.id.create_entrance_iv)
            throw NullPointerException("Missing required view with ID: " + missingId)
        } else {
            val tvCreateTip = rootView.findViewById<TextView>(R.id.create_tip_txt_tv)
            if (tvCreateTip == null) {
                val missingId = rootView.resources.getResourceName(R.id.create_tip_txt_tv)
                throw NullPointerException("Missing required view with ID: " + missingId)
            } else {
                return JouEntranceViewCreateBinding(
                    (rootView as ConstraintLayout),
                    ivCreate,
                    tvCreateTip
                )
            }
        }
    }
}
