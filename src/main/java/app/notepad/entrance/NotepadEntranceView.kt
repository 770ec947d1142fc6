/*
 * A full-size constraint layout inflates the entrance layout and exposes a public binding that
 * holds the book label and the unread-match indicator. Both views are looked up once in init, and
 * construction fails if either is missing.
 */
package app.notepad.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.notepad.binding.ImageLabelBinding
import com.torrerix.and.wq.app.notepad.R

class NotepadEntranceView(
    context: Context,
) :
    ConstraintLayout(context, null, 0, 0) {

    val binding: ImageLabelBinding

    init {
        // These params apply when a parent adds this view without supplying its own.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.not_entrance_view_my_own, this)
        // Each required view is checked separately, so the error names exactly the ID that is
        // missing.
        val bookAppearanceTv = findViewById<TextView>(R.id.book_appearance_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.book_appearance_tv)
            )
        val hasMatchUnreadIv = findViewById<ImageView>(R.id.has_match_unread_iv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.has_match_unread_iv)
            )
        // The binding keeps this root view and both children, and callers reach the children
        // through it.
        binding = ImageLabelBinding(
            this,
            bookAppearanceTv,
            hasMatchUnreadIv
        )
    }
}
