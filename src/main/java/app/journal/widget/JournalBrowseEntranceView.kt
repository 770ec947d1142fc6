/*
 * Inflates the journal browse-entrance layout into a full-size ConstraintLayout and, in init,
 * binds its eight child views into a JouEntranceViewBrowseBinding held by binding. bindViews
 * checks each required view in a fixed order. It stops at the first view absent from the layout by
 * throwing a NullPointerException that carries that view's resource name. After construction,
 * callers reach the child views only through binding.
 */
package app.journal.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.journal.databinding.JouEntranceViewBrowseBinding
import com.torrerix.and.wq.app.journal.R

class JournalBrowseEntranceView(context: Context) : ConstraintLayout(context, null, 0, 0) {
    /**
     * Assigned only in init, after the inflated layout is attached, so it is set by the time the
     * constructor returns.
     */
    val binding: JouEntranceViewBrowseBinding

    init {
        // These params apply when a parent adds this view without passing its own, so the view
        // matches the parent in both directions.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Passing this as root with attachToRoot false gives the inflated root layout params
        // generated by this ConstraintLayout. The addView call below does the attaching.
        val view =
            LayoutInflater.from(context).inflate(R.layout.jou_entrance_view_browse, this, false)
        addView(view)
        this.binding = bindViews(view)
    }

    /**
     * Each lookup runs only after the previous view was found, so a layout missing several IDs
     * reports only the first in this order: book appearance, inactivate group, mask, invite code,
     * invite tip, journal name, navigate button, unread count.
     */
    fun bindViews(rootView: View): JouEntranceViewBrowseBinding {
        val ivBookAppearance = rootView.findViewById<ImageView>(R.id.book_appearance_iv)
        if (ivBookAppearance == null) {
            val missingId = rootView.resources.getResourceName(R.id.book_appearance_iv)
            throw NullPointerException("Missing required view with ID: " + missingId)
        } else {
            // Group is the ConstraintLayout helper that sets visibility for the views it
            // references. Here it only has to exist in the layout.
            val gInactivate = rootView.findViewById<Group>(R.id.inactivate_group)
            if (gInactivate == null) {
                val missingId = rootView.resources.getResourceName(R.id.inactivate_group)
                throw NullPointerException("Missing required view with ID: " + missingId)
            } else {
                val ivInactivateMask = rootView.findViewById<ImageView>(R.id.inactivate_mask_iv)
                if (ivInactivateMask == null) {
                    val missingId = rootView.resources.getResourceName(R.id.inactivate_mask_iv)
                    throw NullPointerException("Missing required view with ID: " + missingId)
                } else {
                    val tvInviteCode = rootView.findViewById<TextView>(R.id.invite_code_tv)
                    if (tvInviteCode == null) {
                        val missingId = rootView.resources.getResourceName(R.id.invite_code_tv)
                        throw NullPointerException("Missing required view with ID: " + missingId)
                    } else {
                        val tvInviteTip = rootView.findViewById<TextView>(R.id.invite_tip_tv)
                        if (tvInviteTip == null) {
                            val missingId = rootView.resources.getResourceName(R.id.invite_tip_tv)
                            throw NullPointerException("Missing required view with ID: " + missingId)
                        } else {
                            val tvJournalName = rootView.findViewById<TextView>(R.id.journal_name_tv)
                            if (tvJournalName == null) {
                                val missingId =
                                    rootView.resources.getResourceName(R.id.journal_name_tv)
                                throw NullPointerException("Missing required view with ID: " +
                                    missingId
                                )
                            } else {
                                val btnNavigate =
                                    rootView.findViewById<Button>(R.id.navigate_detail_btn)
                                if (btnNavigate == null) {
                                    val missingId = rootView.resources.getResourceName(
                                        R.id.navigate_detail_btn
                                    )
                                    throw NullPointerException("Missing required view with ID: " +
                                        missingId
                                    )
                                } else {
                                    // Checked last, so it is reached only when all seven earlier
                                    // views exist.
                                    val tvUnreadCount = rootView
                                        .findViewById<TextView>(R.id.unread_count_tv)
                                    if (tvUnreadCount == null) {
                                        val missingId = rootView.resources.getResourceName(
                                            R.id.unread_count_tv
                                        )
                                        throw NullPointerException("Missing required view with ID: " +
                                            missingId
                                        )
                                    } else {
                                        // The arguments must stay in the order the binding's
                                        // constructor declares, with the root first. The root is
                                        // cast to ConstraintLayout, so a layout with another root
                                        // type throws ClassCastException here.
                                        return JouEntranceViewBrowseBinding(
                                            rootView as ConstraintLayout,
                                            ivBookAppearance,
                                            gInactivate,
                                            ivInactivateMask,
                                            tvInviteCode,
                                            tvInviteTip,
                                            tvJournalName,
                                            btnNavigate,
                                            tvUnreadCount
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
