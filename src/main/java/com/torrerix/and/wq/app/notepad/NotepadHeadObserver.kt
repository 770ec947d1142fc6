/*
 * Rebinds the header row at adapter position 0 whenever a notepad event still holds an unconsumed
 * value.
 */
package com.torrerix.and.wq.app.notepad

import androidx.lifecycle.Observer
import app.base.flow.SingleEvent
import app.calendar.model.NotepadInfo

class NotepadHeadObserver<T>(private val adapter: DetailFragment.NotepadAdapter) : Observer<T> {

    override fun onChanged(value: T) {
        // The cast is unchecked; a value that is not a SingleEvent throws here.
        if ((value as SingleEvent<NotepadInfo>).consume() != null) {
            adapter.notifyItemChanged(0)
        }
    }
}
