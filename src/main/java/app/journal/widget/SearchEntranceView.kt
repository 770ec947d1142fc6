/*
 * Inflates the search-entrance layout into a full-size ConstraintLayout and, in init, binds its
 * image and tip text views into a JouEntranceViewSearchBinding exposed as binding.
 */
package app.journal.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.journal.databinding.JouEntranceViewSearchBinding
import com.torrerix.and.wq.app.journal.R

class SearchEntranceView(context: Context) : ConstraintLayout(context, null, 0, 0) {
    val binding: JouEntranceViewSearchBinding

    init {
        // A parent that adds this view without its own params keeps these, so the entrance fills
        // the parent both ways.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val view = LayoutInflater.from(context).inflate(R.layout.jou_entrance_view_search, this, false)
        addView(view)
        this.binding = bindViews(view)
    }

    /**
     * Looks up search_entrance_iv first and search_tip_txt_tv second. The first one missing raises
     * a NullPointerException with its resource name, and search_tip_txt_tv is never checked if
     * search_entrance_iv is absent.
     */
    fun bindViews(rootView: View): JouEntranceViewSearchBinding {
        val ivSearchEntrance = rootView.findViewById<ImageView>(R.id.search_entrance_iv)
        if (ivSearchEntrance == null) {
            val missingId = rootView.resources.getResourceName(R.id.search_entrance_iv)
            throw NullPointerException("Missing required view with ID: " + missingId)
        } else {
            val tvSearchTip = rootView.findViewById<TextView>(R.id.search_tip_txt_tv)
            if (tvSearchTip == null) {
                val missingId = rootView.resources.getResourceName(R.id.search_tip_txt_tv)
                throw NullPointerException("Missing required view with ID: " + missingId)
            } else {
                // The root cast assumes the layout's root is a ConstraintLayout.
                return JouEntranceViewSearchBinding(
                    (rootView as ConstraintLayout),
                    ivSearchEntrance,
                    tvSearchTip
                )
            }
        }
    }
}
