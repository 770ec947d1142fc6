package app.calendar.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A notepad as ApiNotepad carries it: the user's own, a matched one or a recommended one. [matchState] is what
 * applying for a match with it answered: 0 none, 1 request sent, 2 matched.
 */
@Parcelize
data class NotepadInfo(
    val code: String,
    val name: String,
    val desc: String,
    val coverType: Int,
    val matchUnreadCount: Int,
    val hasNamingInit: Boolean,
    val isMatchOpened: Boolean,
    val publicDiaryCount: Int,
    val beMatchAppliedCount: Int,
    val matchedHistoryCount: Int,
    val curMatchedCount: Int,
    val maxCanMatchCount: Int,
    val isMatchedToMine: Boolean,
    val fTimeMatchedToMine: String,
    val authorName: String,
    var matchState: Int = 0,
) : Parcelable {
    companion object {
        val EMPTY = NotepadInfo("", "", "", 0, 0, false, false, 0, 0, 0, 0, 100, false, "", "")
    }
}
