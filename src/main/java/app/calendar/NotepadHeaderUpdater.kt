/*
 * Fills the RecommendedFragment's header views from one NotepadInfo when run, setting author,
 * counts and description text and putting the match button into a state derived from matchState.
 */
package app.calendar

import app.calendar.model.NotepadInfo
import com.torrerix.and.wq.app.notepad.R
import com.torrerix.and.wq.app.notepad.RecommendedFragment

class NotepadHeaderUpdater(
    private val fragment: RecommendedFragment, private val notepadItem: NotepadInfo
) : Runnable {
    /**
     * As a Runnable it can be posted to a view or handler, so the header is written later from the
     * notepadItem captured at construction.
     */
    override fun run() {
        fragment.binding.run {
            //笔记的作者
            currentNotepadAuthorTv.text = fragment.getString(
                R.string.base_fmt_by_nickname,
                notepadItem.authorName
            )
            //笔记的进度
            currentNotepadSttTv.text = fragment.getString(
                R.string.not_common_stt_data_format,
                notepadItem.publicDiaryCount, notepadItem.beMatchAppliedCount, notepadItem.matchedHistoryCount
            )
            currentNotepadDescTv.text = notepadItem.desc
            //  * value - match process, 0 not send match request , 1 did send, 2 accepted
            bottomMatchItBtn.run {
                // Only states 1 and 2 disable the button; 0 or any other value, such as 3, leaves
                // it enabled with the plain match label.
                when (notepadItem.matchState) {
                    1 -> {
                        isEnabled = false
                        text = fragment.getString(R.string.not_has_send_match_req)
                    }
                    2 -> {
                        isEnabled = false
                        text = fragment.getString(R.string.not_match_success)
                    }
                    else -> {
                        isEnabled = true
                        text = fragment.getString(R.string.not_match)
                    }
                }
            }
        }
    }
}
