package app.data.diary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One diary as the lists, the reader and the editor show it; [dateStr] is "yyyy.MM.dd" ("0000.00.00" when
 * the backend gave none), [bookId]/[bookName] the journal or notepad it was written into.
 */
@Parcelize
data class Diary(
    val id: String,
    val content: String,
    val dateStr: String,
    val weatherId: Int,
    val moodId: Int,
    val nickname: String,
    val bookId: String,
    val bookName: String,
    val bookTypeId: Int,
    val bookCoverId: Int,
    val viewCount: Int,
    var likedCount: Int,
    val commentCount: Int,
    val illegalInfo: String,
    val isMine: Boolean,
    val isPublic: Boolean,
    var isLiked: Boolean,
    var favorite: Boolean,
    val showActions: Boolean,
) : Parcelable {
    companion object {
        /** What the reader holds before its diary has loaded. */
        val emptyDiary get() = Diary("", "", "0000.00.00", 1, 1, "", "", "", 1, 1, 0, 0, 0, "", false, false, false, false, false)
    }
}
