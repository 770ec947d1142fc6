package app.calendar2.model

/** One of the user's journals: [icon] is its cover type; it is active once a second member has joined. */
data class Journal(
    val id: String,
    val name: String,
    val icon: Int,
    val unreadCount: Int,
    val inviteCode: String,
    val isActive: Boolean,
    val isOwner: Boolean,
)
