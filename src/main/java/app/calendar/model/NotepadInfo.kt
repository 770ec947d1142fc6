package app.calendar.model

/** The user's own notepad as ApiNotepad carries it. */
data class NotepadInfo(
    val code: String,
    val name: String,
    val desc: String,
    val coverType: Int,
    val matchUnreadCount: Int,
    val hasNamingInitId: Boolean,
    val isMatchOpenedId: Boolean,
    val publicDiaryCount: Int,
    val beMatchAppliedCount: Int,
    val matchedHistoryCount: Int,
    val curMatchedCount: Int,
    val maxCanMatchCount: Int,
    val isMatchedToMineId: Boolean,
    val fTimeMatchedToMine: String,
    val authorName: String,
)
