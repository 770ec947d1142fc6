package app.calendar2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One of the user's journals: [icon] is its cover type, the theme 1 to 6; it is active once a second member
 * has joined. [currentMember] is the user, [members] the others.
 */
@Parcelize
data class Journal(
    val id: String,
    val name: String,
    val icon: Int,
    val unreadCount: Int,
    val inviteCode: String,
    val isActive: Boolean,
    val description: String,
    val memberCount: Int,
    val memberLimit: Int,
    val hasJoined: Boolean,
    val currentMember: JournalMember,
    val members: List<JournalMember>,
) : Parcelable {
    @Parcelize
    data class JournalMember(val name: String, val isAdmin: Boolean) : Parcelable
}
