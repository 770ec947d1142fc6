package app.data.diary

import app.base.common.data.model.core.MessageUser

/** One comment under a diary: by [user], in reply to [replyToUser] (EMPTY when it answers the diary itself). */
data class Comment(
    val id: String,
    val user: MessageUser,
    val replyToUser: MessageUser,
    val content: String,
    val createdTime: String,
)
