package com.torrerix.and.wq.app.notepad.format

import androidx.recyclerview.widget.DiffUtil
import app.calendar.model.NotepadInfo

/** Matched notepads are the same item by their code; a row rebinds when anything it shows changed. */
class MatchedNotepadDiffCallback : DiffUtil.ItemCallback<NotepadInfo>() {
    override fun areItemsTheSame(oldItem: NotepadInfo, newItem: NotepadInfo) = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: NotepadInfo, newItem: NotepadInfo) = oldItem == newItem
}
