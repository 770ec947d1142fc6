/*
 * A full-size frame view inflates the book pager layout and wraps its title text view in a
 * binding. After that, setByNotepad can be called any number of times to show a notepad's cover
 * background and name. Construction fails if the layout has no title view.
 */
package app.notepad.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.notepad.binding.ViewTextBinding
import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.notepad.R
import shared.util.ext.android.ktx.common.notepadBgRes

class NotepadBookPagerView(context: Context) : FrameLayout(context, null, 0, 0) {

    private val binding: ViewTextBinding

    init {
        // These params apply when a parent adds this view without supplying its own.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        LayoutInflater.from(context).inflate(R.layout.not_view_list_pager_book, this)
        // A missing view fails at once, naming the resource, so binding is never left holding a
        // null.
        val bookAppearanceTv = findViewById<TextView>(R.id.book_appearance_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.book_appearance_tv)
            )
        binding = ViewTextBinding(this, bookAppearanceTv)
    }

    fun setByNotepad(notepad: NotepadInfo) {
        with(binding) {
            titleText.apply {
                // The background is chosen by mapping the notepad's cover type to a drawable, and
                // then the name is written over it.
                setBackgroundResource(notepadBgRes(notepad.coverType))
                text = notepad.name
            }
        }
    }
}
