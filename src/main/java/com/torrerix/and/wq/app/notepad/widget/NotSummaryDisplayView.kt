/*
 * Shows a notepad's summary as centred, stacked text lines: a title on a cover-dependent
 * background, an author line, the description and a statistics line. The constructor inflates the
 * layout into this view and resolves the four TextViews into a binding once. setByNotepad then
 * fills them from a NotepadInfo, and it can be called again to show another notepad.
 */
package com.torrerix.and.wq.app.notepad.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.torrerix.and.wq.app.notepad.R

import app.notepad.binding.ViewQuadTextBinding
import app.calendar.model.NotepadInfo
import shared.util.ext.android.ktx.common.notepadBgRes

class NotSummaryDisplayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    val binding: ViewQuadTextBinding

    init {
        // The view asks for full width and only the height its lines need.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Passing this as the root attaches the inflated children directly to this view, so this
        // must run before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.not_view_summary_display, this)
        // Each lookup throws a NullPointerException that names the missing resource, so a layout
        // without one of these ids fails at construction instead of later.
        binding = ViewQuadTextBinding(this,
            findViewById<TextView>(R.id.book_appearance_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.book_appearance_tv)),
            findViewById<TextView>(R.id.by_author_name_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.by_author_name_tv)),
            findViewById<TextView>(R.id.introduction_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.introduction_tv)),
            findViewById<TextView>(R.id.stt_count_data_tv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stt_count_data_tv)),
        )
    }

    fun setByNotepad(notepad: NotepadInfo) {
        binding.firstText.apply {
            // notepadBgRes maps the cover type to a background drawable, so the title background
            // follows the notepad's cover.
            setBackgroundResource(notepadBgRes(notepad.coverType))
            text = notepad.name
        }
        binding.secondText.apply {
            text = context.getString(R.string.base_fmt_by_nickname, notepad.authorName)
        }
        binding.fourthText.apply {
            // The argument order must match the placeholders in the format string: public diaries,
            // match requests received, matches made.
            text = context.getString(R.string.not_common_stt_data_format,
                notepad.publicDiaryCount, notepad.beMatchAppliedCount,
                notepad.matchedHistoryCount)
        }
        binding.thirdText.apply {
            text = notepad.desc
        }
    }
}
