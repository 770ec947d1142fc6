/*
 * Builds this screen's view binding from an inflated root by looking up the back and match buttons
 * by ID, and throws a NullPointerException naming the missing resource if either is absent.
 */
package com.torrerix.and.wq.app.notepad

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.torrerix.and.wq.app.notepad.databinding.NotFragmentTurnOnMatchBinding

internal object BindViewFunction : (View) -> NotFragmentTurnOnMatchBinding {
    override fun invoke(view: View): NotFragmentTurnOnMatchBinding {
        val backButtonId = R.id.bottom_nav_back_btn
        val backBtn = view.findViewById<Button>(backButtonId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(backButtonId))

        val matchButtonId = R.id.turn_on_match_btn
        val matchBtn = view.findViewById<Button>(matchButtonId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(matchButtonId))

        // The root must be a FrameLayout or this cast throws; the buttons go in constructor order,
        // back before match.
        return NotFragmentTurnOnMatchBinding(view as FrameLayout, backBtn, matchBtn)
    }
}
